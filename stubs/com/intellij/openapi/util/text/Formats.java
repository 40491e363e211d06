// Stand-in for the IDE platform's formatting helpers: a duration for people to read.
package com.intellij.openapi.util.text;

import java.time.Duration;

public final class Formats {
  private Formats() {
  }

  public static String formatDuration(Duration duration) {
    long ms = duration.toMillis();
    if (ms < 1000) return ms + " ms";
    long s = ms / 1000;
    return s < 60 ? s + " s" : (s / 60) + " m " + (s % 60) + " s";
  }
}
