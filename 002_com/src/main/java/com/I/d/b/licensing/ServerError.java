package com.I.d.b.licensing;

/** The licence server answered with an error. */
public class ServerError extends LicenseException {
  public ServerError(String message) { super(message); }
}
