package com.I.d.b.eapfeedback;

/** Keeps the sign-in screen's job the sign-in's current one. */
final class PanelListener implements AuthListener {
  private final LoginPanel panel;

  PanelListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    panel.session = manager.getJob();
  }
}
