// Stand-in for the IDE platform's application UI helpers: the UI's fractional metrics hint (off).
package com.intellij.ui;

import java.awt.RenderingHints;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Object getAdjustedFractionalMetricsValue() {
    return RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
