package com.I.d.b.licensing;

/** What the user chose to do about a missing licence. */
public enum LicenseAction {
  RequestFreeLicense,
  EnterPaidLicense
}
