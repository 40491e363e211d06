// Stand-in for the IDE platform's usage statistics of toolbar clicks: nothing is recorded.
package com.intellij.internal.statistic.collectors.fus.ui.persistence;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;

import java.awt.event.MouseEvent;

public final class ToolbarClicksCollector {
  private ToolbarClicksCollector() {
  }

  public static void record(AnAction action, String place, MouseEvent event, DataContext context) {
  }
}
