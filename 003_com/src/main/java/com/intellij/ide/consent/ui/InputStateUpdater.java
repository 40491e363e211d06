package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Lets the consent screen's text be sent only once some is typed. */
final class InputStateUpdater implements Consumer<ClientContext> {
  private final JBTextField field;
  private final JButton button;

  InputStateUpdater(ConsentDialogPanel panel, JEditorPane info, JBTextField field, JButton button) {
    this.field = field;
    this.button = button;
  }

  @Override
  public void accept(ClientContext context) {
    button.setEnabled(!field.getText().isBlank());
  }
}
