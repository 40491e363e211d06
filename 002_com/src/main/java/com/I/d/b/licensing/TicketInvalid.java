package com.I.d.b.licensing;

/** The licence server's ticket no longer holds. */
public class TicketInvalid extends LicenseException {
  public TicketInvalid(String message) {
    super(message);
  }
}
