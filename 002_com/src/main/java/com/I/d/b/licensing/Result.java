package com.I.d.b.licensing;

/** How a product's licence check came out: valid, within a grace period, or invalid. */
public enum Result {
  VALID,
  GRACE,
  INVALID;

  public boolean isValid() {
    return this != INVALID;
  }
}
