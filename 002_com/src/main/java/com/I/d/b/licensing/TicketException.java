package com.I.d.b.licensing;

/** A licence ticket could not be handed back. */
public class TicketException extends LicenseException {
  public TicketException(String message) {
    super(message);
  }
}
