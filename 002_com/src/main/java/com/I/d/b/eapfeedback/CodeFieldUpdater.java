package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;

/** Lets a code be typed only while a sign-in job runs. */
final class CodeFieldUpdater implements AuthListener {
  private final LoginPanel panel;
  private final JBTextField field;

  CodeFieldUpdater(LoginPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    CancelableJob job = panel.session;
    field.setEnabled(job != null && !job.isFinished(0L));
  }
}
