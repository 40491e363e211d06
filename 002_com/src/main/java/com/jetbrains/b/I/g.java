package com.jetbrains.b.I;

/** A licence the licence client cannot read. */
public class g extends Exception {
  public g(String message) {
    super(message);
  }
}
