package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** An edit of a screen's text field (the sign-in code, the consent screen's field) drops the field's hint. */
public class CodeDocumentListener implements DocumentListener {
  private final JPanel panel;
  private final JBTextField field;

  public CodeDocumentListener(JPanel panel, JBTextField field) {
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
