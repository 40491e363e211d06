package com.intellij.ide.remote;

/** The flow counter the licence, account, event and crypto code steps and reads; it starts at zero. */
public class DebugCounter {
  private static volatile int count;

  public static int value() {
    return count;
  }

  public static void update(int value) {
    count = value;
  }
}
