// Stand-in for the IDE platform's screen reader support: off.
package com.intellij.util.ui.accessibility;

public final class ScreenReader {
  private ScreenReader() {
  }

  public static boolean isActive() {
    return false;
  }
}
