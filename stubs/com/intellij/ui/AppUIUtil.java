// Stand-in for the IDE platform's application UI helpers: the UI's fractional metrics hint (off).
package com.intellij.ui;

import java.awt.RenderingHints;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  /** The application icon is not in the project: an empty icon of the size. */
  public static javax.swing.Icon loadApplicationIcon(com.intellij.ui.scale.ScaleContext context, int size) {
    return new javax.swing.ImageIcon(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB));
  }

  public static Object getAdjustedFractionalMetricsValue() {
    return RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }
}
