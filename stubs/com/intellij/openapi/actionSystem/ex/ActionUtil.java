// Stand-in for the IDE platform's action helpers: an action is always enabled and runs at once; the presentation
// key of an action's inline actions.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.util.Key;

import java.util.List;

public final class ActionUtil {
  public static final Key<List<AnAction>> INLINE_ACTIONS = Key.create("INLINE_ACTIONS");

  private ActionUtil() {
  }

  public static boolean lastUpdateAndCheckDumb(AnAction action, AnActionEvent event, boolean visibilityMatters) {
    return true;
  }

  public static void performDumbAwareWithCallbacks(AnAction action, AnActionEvent event, Runnable performRunnable) {
    performRunnable.run();
  }
}
