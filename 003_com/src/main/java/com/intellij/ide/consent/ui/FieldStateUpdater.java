package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.util.function.Consumer;

/** Repaints the consent screen's text field when the client context changes. */
final class FieldStateUpdater implements Consumer<ClientContext> {
  private final ConsentDialogPanel panel;
  private final JBTextField field;

  FieldStateUpdater(ConsentDialogPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void accept(ClientContext context) {
    field.repaint();
  }
}
