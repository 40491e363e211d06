/*
 * Pairs a certificate with the path it was checked through. Both are set once in the constructor,
 * and the getters return the same references without copying them.
 */
package com.jetbrains.codeWithMe.certificate;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/**
 * A validated certificate and the path it was validated through.
 */
public class CryptoEngine {
  private final X509Certificate certificate;
  private final CertPath certPath;

  public CryptoEngine(X509Certificate certificate, CertPath certPath) {
    this.certificate = certificate;
    this.certPath = certPath;
  }

  public X509Certificate getCertificate() {
    return certificate;
  }

  public CertPath getCertPath() {
    return certPath;
  }
}
