package com.I.d.b.licensing;

/** The licence was rejected. */
public class RejectedLicenseException extends LicenseException {
  public RejectedLicenseException(String message) {
    super(message);
  }
}
