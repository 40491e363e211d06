package com.I.d.b.licensing;

/** An activation failed: the licence cache could not take the entry. */
public class ActivationException extends LicenseException {
  public ActivationException(String message, String detail) { super(message, detail); }
}
