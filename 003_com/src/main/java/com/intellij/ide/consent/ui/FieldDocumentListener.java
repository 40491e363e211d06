package com.intellij.ide.consent.ui;

import com.I.d.b.eapfeedback.CodeDocumentListener;
import com.intellij.ui.components.JBTextField;

/** An edit of the consent screen's text field drops the field's tooltip, as on the sign-in screen. */
final class FieldDocumentListener extends CodeDocumentListener {
  FieldDocumentListener(ConsentDialogPanel panel, JBTextField field) {
    super(panel, field);
  }
}
