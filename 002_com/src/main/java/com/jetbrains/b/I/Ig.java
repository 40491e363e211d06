package com.jetbrains.b.I;

/** A signature verifier of the licence client (reached through the hidden member lookup). */
public final class Ig {
  private Ig() {
  }
}
