package com.I.d.b.licensing;

/** Tells whether a licence entry holds: a signed licence that checks out. */
public final class LicenseValidator {
  public boolean isValid(DataItem item) {
    return item instanceof LicensedItem licensed && licensed.isValid();
  }
}
