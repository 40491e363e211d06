package com.I.d.b.licensing;

/** Asks a licence's verifier for a value of the named product. */
public final class ValueHolder {
  private final String value;

  public ValueHolder(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
