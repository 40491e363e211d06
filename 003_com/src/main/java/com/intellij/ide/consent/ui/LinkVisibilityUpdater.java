package com.intellij.ide.consent.ui;

import com.intellij.ui.components.ActionLink;

import java.util.function.Consumer;

/** Lays the consent screen's top link out anew when the client context changes. */
final class LinkVisibilityUpdater implements Consumer<ClientContext> {
  private final ConsentDialogPanel panel;
  private final ActionLink link;

  LinkVisibilityUpdater(ConsentDialogPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void accept(ClientContext context) {
    link.revalidate();
  }
}
