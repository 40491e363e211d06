// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.encoding.structures;

import com.jetbrains.bundled.crypto.core.signature.encoding.Encodable;
import com.jetbrains.bundled.crypto.core.signature.encoding.Identifier;

/** An algorithm identifier with its parameters. */
public class AlgorithmDescriptor implements Encodable {
    public AlgorithmDescriptor(long key, Identifier algorithm, Encodable parameters) {
    }
}
