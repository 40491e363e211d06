package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/**
 * A CertStore made directly from a provider's implementation, for the validator that owns it.
 */
class CertStoreWrapper extends CertStore {
  CertStoreWrapper(CertificateValidator owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters parameters) {
    super(spi, provider, type, parameters);
  }
}
