package com.I.d.b.licensing;

/** Asks a licence's verifier for a yes/no field of the named part. */
public final class BooleanValue {
  private final String value;

  public BooleanValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
