package com.jetbrains.b.I;

/** A licence server's request that failed in the licence protocol. */
public class IA extends Exception {
  public IA(String message) {
    super(message);
  }
}
