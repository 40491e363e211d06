/*
 * Calls must go in order. initVerify picks SHA256with plus the key's algorithm, such as
 * SHA256withRSA for an RSA key. autogen then feeds the signed bytes in one or more pieces, and
 * getBool checks the signature.
 */
package com.jetbrains.codeWithMe.certificate;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Verifies a SHA-256 signature made with the key of a validated certificate.
 */
public class SignatureVerifier {
  private Signature signature;

  public void initVerify(PublicKey key) throws GeneralSecurityException {
    signature = Signature.getInstance("SHA256with" + key.getAlgorithm());
    signature.initVerify(key);
  }

  public void autogen(byte[] bytes, int offset, int length) throws GeneralSecurityException {
    signature.update(bytes, offset, length);
  }

  /**
   * verify resets the Signature to its state right after initVerify, so the same key can check
   * another message.
   */
  public boolean getBool(byte[] signatureBytes) throws GeneralSecurityException {
    return signature.verify(signatureBytes);
  }
}
