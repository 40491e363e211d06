// Stand-in for the IDE platform's keyboard focus peer: focus goes to the component through AWT.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;

public final class IdeKeyboardFocusManagerPeer {
  public static boolean deliverFocus(Component currentOwner, Component lightweightChild, Window window, boolean temporary,
                                     boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
    return lightweightChild.requestFocusInWindow(cause);
  }
}
