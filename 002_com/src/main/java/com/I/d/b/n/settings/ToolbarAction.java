package com.I.d.b.n.settings;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import javax.swing.JComponent;

/** A popup action that shows or hides a component. */
final class ToolbarAction extends AnAction {
  private final JComponent component;

  ToolbarAction(int keyHigh, JComponent component, int keyMiddle, short keyLow, boolean shown) {
    this.component = component;
    component.setVisible(shown);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    component.setVisible(!component.isVisible());
  }
}
