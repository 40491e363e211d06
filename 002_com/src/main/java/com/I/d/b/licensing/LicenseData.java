package com.I.d.b.licensing;

import java.util.Date;

/** A licence as reported to the user: its expiry, kind and limitations. */
public interface LicenseData {
  Date getExpirationDate();

  boolean isTrial();

  boolean isExpired();

  boolean isPerpetual();

  String getLimitations();
}
