package com.intellij.ide.consent.ui;

import java.util.function.Consumer;

/** Lays the consent screen out anew when its client context changes. */
final class ConsentPanelListener implements Consumer<ClientContext> {
  private final ConsentDialogPanel panel;

  ConsentPanelListener(ConsentDialogPanel panel) {
    this.panel = panel;
  }

  @Override
  public void accept(ClientContext context) {
    panel.revalidate();
  }
}
