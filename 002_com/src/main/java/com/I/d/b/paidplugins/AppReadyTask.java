package com.I.d.b.paidplugins;

import com.intellij.openapi.application.Application;

/** Work to run once the application is ready. */
@FunctionalInterface
public interface AppReadyTask {
  void onApplicationReady(Application application);

  /** The application went away before it was ready: nothing to do unless a task says. */
  default void onApplicationDisposed() {
  }
}
