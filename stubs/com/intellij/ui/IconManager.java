// Stand-in for the IDE platform's icon manager: activating it does nothing here.
package com.intellij.ui;

public final class IconManager {
  private IconManager() {
  }

  public static void activate(Object loader) {
  }
}
