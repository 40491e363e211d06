// Stand-in for the IDE platform's switch of the new UI: a value kept for this run.
package com.intellij.ui;

public final class ExperimentalUI {
  private static volatile boolean newUI = true;

  private ExperimentalUI() {
  }

  public static boolean isNewUI() {
    return NewUiValue.overridden != null ? NewUiValue.overridden : newUI;
  }

  public static void setNewUI(boolean value) {
    newUI = value;
  }
}
