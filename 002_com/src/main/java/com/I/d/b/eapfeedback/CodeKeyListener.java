package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/** Enter in the code field presses the dialog's default button. */
final class CodeKeyListener extends KeyAdapter {
  private final LoginPanel panel;
  private final JBTextField field;

  CodeKeyListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent event) {
    if (event.getKeyCode() != KeyEvent.VK_ENTER) return;
    JRootPane root = SwingUtilities.getRootPane(field);
    JButton button = root == null ? null : root.getDefaultButton();
    if (button != null) button.doClick();
  }
}
