package com.intellij.ide.consent.ui;

import java.util.function.Consumer;

import javax.swing.Box;

/** Lays the consent screen's progress line out anew when the client context changes. */
final class BoxVisibilityUpdater implements Consumer<ClientContext> {
  private final ConsentDialogPanel panel;
  private final Box box;

  BoxVisibilityUpdater(ConsentDialogPanel panel, Box box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void accept(ClientContext context) {
    box.revalidate();
  }
}
