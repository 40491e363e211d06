// Stand-in for the IDE platform's border layout panel.
package com.intellij.util.ui.components;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class BorderLayoutPanel extends JPanel {
  public BorderLayoutPanel() {
    super(new BorderLayout());
  }

  public BorderLayoutPanel addToTop(JComponent component) {
    add(component, BorderLayout.NORTH);
    return this;
  }

  public BorderLayoutPanel addToLeft(JComponent component) {
    add(component, BorderLayout.WEST);
    return this;
  }
}
