package com.I.d.b.licensing;

/** Asks a licence's verifier for a date of the named product. */
public final class ExpressionValue {
  private final String value;

  public ExpressionValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
