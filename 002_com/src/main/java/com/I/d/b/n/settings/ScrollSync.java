package com.I.d.b.n.settings;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/** Keeps the licence list's separators and borders in step with its scroll bar being shown or hidden. */
final class ScrollSync extends ComponentAdapter {
  private final LicensePanel panel;
  private final JSeparator topSeparator;
  private final JSeparator bottomSeparator;
  private final JScrollPane scrollPane;
  private final JBEmptyBorder scrollSpacing;
  private final JComponent footer;

  ScrollSync(LicensePanel panel, JSeparator topSeparator, JSeparator bottomSeparator, JScrollPane scrollPane,
             JBEmptyBorder scrollSpacing, JComponent footer) {
    this.panel = panel;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.scrollPane = scrollPane;
    this.scrollSpacing = scrollSpacing;
    this.footer = footer;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  private void update(boolean visible) {
    topSeparator.setVisible(visible);
    bottomSeparator.setVisible(visible);
    panel.setBorder(visible ? panel.createPaddedBorder() : panel.createBorder());
    Component view = scrollPane.getViewport().getView();
    if (view instanceof JComponent) ((JComponent) view).setBorder(visible ? scrollSpacing : null);
    scrollPane.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.getPadding()) : null);
    footer.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.getPadding()) : null);
  }
}
