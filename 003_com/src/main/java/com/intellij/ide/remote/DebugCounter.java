package com.intellij.ide.remote;

/**
 * Base of the licence and account stores (a licence loader, an account source); it also holds the flow counter the
 * licence, account, event and crypto code steps and reads, which starts at zero.
 */
public class DebugCounter {
  private static volatile int count;

  public static int value() {
    return count;
  }

  public static void update(int value) {
    count = value;
  }
}
