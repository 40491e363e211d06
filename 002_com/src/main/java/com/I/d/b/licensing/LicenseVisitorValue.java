package com.I.d.b.licensing;

import java.util.Date;

/** Asks a licence's verifier whether the licence fails for a product at a date (optionally checking the build date too). */
public final class LicenseVisitorValue {
  private final String productCode;
  private final Date expiresAt;
  private final Date referenceDate;
  private final boolean includeBuild;

  public LicenseVisitorValue(String productCode, Date expiresAt, Date referenceDate, boolean includeBuild) {
    this.productCode = productCode;
    this.expiresAt = expiresAt;
    this.referenceDate = referenceDate;
    this.includeBuild = includeBuild;
  }
}
