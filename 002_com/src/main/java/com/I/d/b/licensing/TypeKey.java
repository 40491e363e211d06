package com.I.d.b.licensing;

/** Asks a licence's verifier for another date of the named product. */
public final class TypeKey {
  private final String value;

  public TypeKey(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
