package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** An edit of the consent screen's text field drops the field's tooltip. */
final class FieldDocumentListener implements DocumentListener {
  private final ConsentDialogPanel panel;
  private final JBTextField field;

  FieldDocumentListener(ConsentDialogPanel panel, JBTextField field) {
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
