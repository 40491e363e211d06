package com.I.d.b.licensing;

/** Asks a licence's verifier for the date of a product's licence (the day after its last day). */
public final class DateProperty {
  private final String value;

  public DateProperty(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
