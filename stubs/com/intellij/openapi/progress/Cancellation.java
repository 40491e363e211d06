// Stand-in for the IDE platform's cancellation helpers: a section that cancellation does not interrupt.
package com.intellij.openapi.progress;

public final class Cancellation {
  private Cancellation() {
  }

  public static AutoCloseable withNonCancelableSection() {
    return () -> {
    };
  }
}
