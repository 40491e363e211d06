package com.jetbrains.b.I;

/** A pair of values of the licence client (a notification's title and text, for one). */
public final class Ig<A, B> {
  public final A I;
  public final B b;

  public Ig(A first, B second) {
    this.I = first;
    this.b = second;
  }
}
