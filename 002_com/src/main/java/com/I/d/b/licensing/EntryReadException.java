package com.I.d.b.licensing;

/** A licence entry could not be read or stored. */
public class EntryReadException extends LicenseException {
  public EntryReadException(String message, Throwable cause) {
    super(message, cause, null);
  }
}
