// Stand-in for the IDE platform's UI settings: help tooltips are on unless the system property ide.help.tooltip is false.
package com.intellij.ide.ui;

public class UISettings {
  public static Object getEditorFractionalMetricsHint() {
    return java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
  }

  public static boolean isIdeHelpTooltipEnabled() {
    return !"false".equals(System.getProperty("ide.help.tooltip"));
  }
}
