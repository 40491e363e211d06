package com.intellij.ide.remote;

/** A licence's signature, to check through the licence proxy: the licence and the signature's bytes. */
public final class ProxyConnectionData {
    final long key;
    final LicenseData license;
    final byte[] signature;

    public ProxyConnectionData(long key, LicenseData license, byte[] signature) {
        this.key = key;
        this.license = license;
        this.signature = signature;
    }
}
