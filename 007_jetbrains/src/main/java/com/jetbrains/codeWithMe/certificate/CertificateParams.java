package com.jetbrains.codeWithMe.certificate;

import java.util.Base64;
import java.util.Collections;

/**
 * The validators that share links are checked with. Their trusted certificates and revocation lists are
 * not in the project, so the validators trust nothing.
 */
public final class CertificateParams {
  private static final CertificateValidator PRODUCTION = new CertificateValidator(Collections.emptyList(), Collections.emptyList(), true);
  private static final CertificateValidator ALTERNATIVE = new CertificateValidator(Collections.emptyList(), Collections.emptyList(), true);

  private CertificateParams() {
  }

  public static CertificateValidator getKproductionkey() {
    return PRODUCTION;
  }

  public static CertificateValidator getKalternativeKey() {
    return ALTERNATIVE;
  }

  public static byte[] base64(String text) {
    return Base64.getMimeDecoder().decode(text);
  }
}
