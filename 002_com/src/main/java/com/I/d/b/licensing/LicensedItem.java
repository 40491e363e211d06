package com.I.d.b.licensing;

import java.util.Date;

/** A signed licence: its token, the verifier that answers questions about it, its product and dates. */
public interface LicensedItem {
  String getName();

  LicenseVerifier getToken();

  String getKey();

  Date getExpiresAt();

  boolean isValid();

  boolean checkValid(boolean includeBuild);

  Date getRenewalDate();

  String getDescription();

  boolean isPerpetual();

  boolean isFloating();

  boolean isTrial();

  boolean isPremium();

  boolean isRevoked();

  boolean isOffline();

  int getSeatCount();

  Date getReleaseDate();
}
