package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/** Enter in the consent screen's text field presses the window's default button. */
final class FieldKeyListener extends KeyAdapter {
  private final ConsentDialogPanel panel;
  private final JBTextField field;

  FieldKeyListener(ConsentDialogPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.VK_ENTER) {
      return;
    }
    JRootPane root = SwingUtilities.getRootPane(field);
    JButton button = root == null ? null : root.getDefaultButton();
    if (button != null) {
      button.doClick();
    }
  }
}
