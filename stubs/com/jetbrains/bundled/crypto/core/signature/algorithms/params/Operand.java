// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.algorithms.params;

/** Key parameters handed to the verifier. */
public class Operand {
}
