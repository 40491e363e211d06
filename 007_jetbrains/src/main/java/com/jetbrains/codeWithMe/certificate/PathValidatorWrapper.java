package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathValidator;

import java.security.cert.CertPathValidatorSpi;

/**
 * A CertPathValidator made directly from a provider's implementation, for the validator that owns it.
 */
class PathValidatorWrapper extends CertPathValidator {
  PathValidatorWrapper(CertificateValidator owner, CertPathValidatorSpi spi, Provider provider, String type) {
    super(spi, provider, type);
  }
}
