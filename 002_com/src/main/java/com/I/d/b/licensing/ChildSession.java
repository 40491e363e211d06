package com.I.d.b.licensing;

/** Asks a licence's verifier for a date of the named product, moved by some days. */
public final class ChildSession {
  private final String value;
  private final int days;

  public ChildSession(String value, int days) {
    this.value = value;
    this.days = days;
  }

  public String getValue() { return value; }
  public int getDays() { return days; }
}
