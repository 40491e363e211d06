package com.I.d.b.eapfeedback;

/** Lays the sign-in screen out anew when the sign-in changes. */
final class PanelRefreshListener implements AuthListener {
  private final LoginPanel panel;

  PanelRefreshListener(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    panel.revalidate();
    panel.repaint();
  }
}
