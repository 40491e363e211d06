package com.intellij.ide.consent.ui;

import java.util.function.Consumer;

/** Repaints the consent screen when its client context changes. */
final class ClientContextListener implements Consumer<ClientContext> {
  private final ConsentDialogPanel panel;

  ClientContextListener(ConsentDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(ClientContext context) {
    panel.repaint();
  }
}
