package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathBuilder;

import java.security.cert.CertPathBuilderSpi;

/**
 * A CertPathBuilder made directly from a provider's implementation, for the validator that owns it.
 */
class PathBuilderWrapper extends CertPathBuilder {
  PathBuilderWrapper(CertificateValidator owner, CertPathBuilderSpi spi, Provider provider, String type) {
    super(spi, provider, type);
  }
}
