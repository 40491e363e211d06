package com.I.d.b.n.settings;

/** The flow guard of the settings screens: it is never set, so every check reads it as absent. */
final class Guard {
  private static int[] state;

  private Guard() {
  }

  static int[] state() {
    return state;
  }
}
