package com.I.d.b.n.settings;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** A popup action that runs a task. */
final class RunnableAction extends AnAction {
  private final Runnable runnable;

  RunnableAction(String text, Runnable runnable) {
    super(text);
    this.runnable = runnable;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    runnable.run();
  }
}
