package com.I.d.b.licensing;

/** The licence server could not be asked (the check is tried again). */
public class RemoteCheckException extends LicenseException {
  public RemoteCheckException(String message) {
    super(message);
  }
}
