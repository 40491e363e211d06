// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.encoding;

/** An algorithm identifier. */
public class Identifier implements Encodable {
}
