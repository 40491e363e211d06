// Stand-in for the IDE platform's action helpers: an action is always enabled and runs at once.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public final class ActionUtil {
  private ActionUtil() {
  }

  public static boolean lastUpdateAndCheckDumb(AnAction action, AnActionEvent event, boolean visibilityMatters) {
    return true;
  }

  public static void performDumbAwareWithCallbacks(AnAction action, AnActionEvent event, Runnable performRunnable) {
    performRunnable.run();
  }
}
