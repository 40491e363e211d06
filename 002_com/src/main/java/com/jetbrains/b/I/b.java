package com.jetbrains.b.I;

/** A holder of one value; its accessors are reached through the hidden member lookup. */
public final class b<T> {
  private volatile T value;

  public b(T value) {
    this.value = value;
  }
}
