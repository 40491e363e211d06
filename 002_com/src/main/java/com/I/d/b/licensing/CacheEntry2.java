package com.I.d.b.licensing;

import java.util.Date;

/** A licence the account offers, as the licence screen lists it. */
public abstract class CacheEntry2 extends DataItem implements License {
  public abstract String getLicenseId();

  public abstract String getProductCode();

  public abstract String getLicensedTo();

  /** The licensee kind as the licence codes it (a letter). */
  public abstract char getLicenseeTypeCode();

  public abstract Date getExpirationDate();

  /** The account token the licence was obtained with, or null. */
  public abstract String getAuthorization();

  public abstract String getAccountId();

  /** The id of the licence key the licence was issued under. */
  public abstract String getKeyId();

  /** Whether the licence checks out (optionally against the build date too). */
  public abstract boolean verify(boolean includeBuild);

  /** The values the licence is stored under: the first, the second (may be null) and its encoded asset. */
  public abstract String getPrimaryValue();

  public abstract String getSecondaryValue();

  public abstract com.jetbrains.ls.responses.EncodedAsset getAsset();
}
