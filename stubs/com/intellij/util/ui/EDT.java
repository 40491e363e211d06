// Stand-in for the IDE platform's event-thread check: the Swing event dispatch thread.
package com.intellij.util.ui;

import javax.swing.SwingUtilities;

public final class EDT {
  private EDT() {
  }

  public static boolean isCurrentThreadEdt() {
    return SwingUtilities.isEventDispatchThread();
  }
}
