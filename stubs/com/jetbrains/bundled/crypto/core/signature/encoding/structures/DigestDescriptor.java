// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.encoding.structures;

import com.jetbrains.bundled.crypto.core.signature.encoding.Encodable;

/** A digest with the algorithm that made it; encoded only through the hidden member lookup. */
public class DigestDescriptor implements Encodable {
    public DigestDescriptor(AlgorithmDescriptor algorithm, long key, byte[] digest) {
    }
}
