package com.I.d.b.eapfeedback;

import com.intellij.ui.JBColor;
import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/** The sign-in screen's buttons and hint colour. */
final class LoginUi {
  static final Color HINT_COLOR = JBColor.namedColor("Label.infoForeground", Color.GRAY);

  private LoginUi() {
  }

  static JButton createButton(String text, ActionListener listener, long key) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    return button;
  }
}
