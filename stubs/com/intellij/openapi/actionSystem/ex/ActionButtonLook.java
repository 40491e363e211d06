// Stand-in for the IDE platform's look of action buttons: the system look paints the component's background.
package com.intellij.openapi.actionSystem.ex;

import javax.swing.JComponent;
import java.awt.Graphics;

public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public void paintBackground(Graphics g, JComponent component) {
    if (component.isOpaque() && component.getBackground() != null) {
      g.setColor(component.getBackground());
      g.fillRect(0, 0, component.getWidth(), component.getHeight());
    }
  }

  public void updateUI() {
  }
}
