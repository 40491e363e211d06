package com.I.d.b.licensing;

/** Asks a licence's verifier whether the licence covers a product. */
public final class ProductCodeQuery {
  private final String value;

  public ProductCodeQuery(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
