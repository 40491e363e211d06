// Stand-in for the IDE platform's text field: a plain Swing text field.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final com.intellij.util.ui.StatusText emptyText = new com.intellij.util.ui.StatusText();

  public JBTextField() {
  }

  /** The text shown while the field is empty. */
  public com.intellij.util.ui.StatusText getEmptyText() {
    return emptyText;
  }

  public JBTextField(int columns) {
    super(columns);
  }
}
