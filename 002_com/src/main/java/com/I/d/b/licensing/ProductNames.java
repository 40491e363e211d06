package com.I.d.b.licensing;

/** The names of products as the licence screens show them. */
public final class ProductNames {
  /** A product's name (with its mnemonic mark when asked). */
  public String lookup(Key2 key, boolean withMnemonic) {
    return key.getDisplayName();
  }
}
