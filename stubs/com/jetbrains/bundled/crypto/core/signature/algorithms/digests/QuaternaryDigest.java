// Stand-in for the signature library bundled with the licensing code (not served by a registry): only what the callers use.
package com.jetbrains.bundled.crypto.core.signature.algorithms.digests;

/** One of the five digests a session factory binds; its members are reached only through the hidden member lookup. */
public class QuaternaryDigest {
    public QuaternaryDigest() {
    }
}
