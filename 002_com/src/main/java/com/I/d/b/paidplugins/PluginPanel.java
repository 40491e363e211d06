package com.I.d.b.paidplugins;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/** A section of the plug-in list: a group header above a row. */
final class PluginPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  PluginPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
