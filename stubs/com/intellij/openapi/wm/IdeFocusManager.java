// Stand-in for the IDE platform's focus manager: the AWT keyboard focus owner.
package com.intellij.openapi.wm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

public class IdeFocusManager {
  private static final IdeFocusManager INSTANCE = new IdeFocusManager();

  public static IdeFocusManager getGlobalInstance() {
    return INSTANCE;
  }

  public Component getFocusOwner() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public void requestDefaultFocus(boolean forced) {
  }
}
