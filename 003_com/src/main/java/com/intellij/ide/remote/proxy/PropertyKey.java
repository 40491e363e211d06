package com.intellij.ide.remote.proxy;

/** The key of a property of a remote model; also holds the flow flag the proxies read and set, which starts at zero. */
public class PropertyKey {
  private static volatile int flag;

  public static int branchFlag() {
    return flag;
  }

  public static void release(int value) {
    flag = value;
  }
}
