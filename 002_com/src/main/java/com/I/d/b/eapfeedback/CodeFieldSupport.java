package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;
import javax.swing.JTextField;

/** Sets up the field the sign-in code is typed in. */
final class CodeFieldSupport {
  private CodeFieldSupport() {
  }

  static void install(JBTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
  }
}
