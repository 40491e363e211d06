package com.I.d.b.paidplugins;

import com.intellij.ide.AppLifecycleListener;

/** Runs a task when the application has started. */
final class RunOnAppStart implements AppLifecycleListener {
  private final Runnable runnable;

  RunOnAppStart(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
