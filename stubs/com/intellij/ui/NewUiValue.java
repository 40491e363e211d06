// Stand-in for the IDE platform's new-UI override for one remote-development session.
package com.intellij.ui;

public final class NewUiValue {
  static volatile Boolean overridden;

  private NewUiValue() {
  }

  public static void overrideNewUiForOneRemDevSession(boolean value) {
    overridden = value;
  }
}
