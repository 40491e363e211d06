package com.I.d.b.licensing;

/** A licence check failed for a reason that may pass (the check is tried again). */
public class RecoverableCheckException extends LicenseException {
  public RecoverableCheckException(String message) {
    super(message);
  }
}
