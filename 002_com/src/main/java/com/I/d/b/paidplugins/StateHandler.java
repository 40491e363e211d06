package com.I.d.b.paidplugins;

import com.I.d.b.eapfeedback.AuthListener;
import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.AuthState;
import com.intellij.openapi.diagnostic.Logger;

/** Logs the sign-in changes seen by the plug-in chooser. */
final class StateHandler implements AuthListener {
  private static final Logger LOG = Logger.getInstance(StateHandler.class);
  private final AuthManager authManager;
  private AuthState last;

  StateHandler(AuthManager authManager) {
    this.authManager = authManager;
    this.last = authManager.getState();
  }

  @Override
  public void stateChanged(AuthManager manager) {
    AuthState state = authManager.getState();
    if (state != last) LOG.info("sign-in " + last + " -> " + state);
    last = state;
  }
}
