package com.I.d.b.paidplugins;

/** Switches of the licence screens; their names are hidden: none is set. */
public final class FeatureFlags {
  private FeatureFlags() {
  }

  public static boolean isEnabled(long key) {
    return false;
  }
}
