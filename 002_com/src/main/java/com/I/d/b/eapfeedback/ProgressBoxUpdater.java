package com.I.d.b.eapfeedback;

import javax.swing.Box;

/** Shows the waiting line while the browser sign-in runs. */
final class ProgressBoxUpdater implements AuthListener {
  private final LoginPanel panel;
  private final Box box;

  ProgressBoxUpdater(LoginPanel panel, Box box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    BaseJob job = panel.loginState;
    box.setVisible(job != null && !job.isFinished(0L));
  }
}
