package com.I.d.b.licensing;

/** Asks a licence's verifier whether an item of a product is licensed. */
public final class ItemProperty {
  private final String productCode;
  private final String itemId;

  public ItemProperty(String productCode, String itemId) {
    this.productCode = productCode;
    this.itemId = itemId;
  }
}
