package com.I.d.b.eapfeedback;

/** Closes a sign-in screen opened by hand once the user is signed in. */
final class EventCallback implements AuthListener {
  private final LoginPanel panel;

  EventCallback(LoginPanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    if (manager.getState() == AuthState.LOGGED_IN) panel.onClose(0L);
  }
}
