package com.intellij.ide.remote;

/** A value to verify against the licence certificate, with the key it is verified under. */
public final class CertificateVerifier {
    final long key;
    final Object value;

    public CertificateVerifier(long key, Object value) {
        this.key = key;
        this.value = value;
    }
}
