package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** An edit of the code drops the hint of a code that was refused. */
final class CodeDocumentListener implements DocumentListener {
  private final LoginPanel panel;
  private final JBTextField field;

  CodeDocumentListener(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent event) {
    field.setToolTipText(null);
  }

  @Override
  public void removeUpdate(DocumentEvent event) {
    field.setToolTipText(null);
  }

  @Override
  public void changedUpdate(DocumentEvent event) {
    field.setToolTipText(null);
  }
}
