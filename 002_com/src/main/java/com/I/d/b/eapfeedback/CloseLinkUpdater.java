package com.I.d.b.eapfeedback;

import com.intellij.ui.components.ActionLink;

/** Shows the close link while a sign-in job that can be canceled runs. */
final class CloseLinkUpdater implements AuthListener {
  private final LoginPanel panel;
  private final ActionLink link;

  CloseLinkUpdater(LoginPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    CancelableJob job = panel.session;
    link.setVisible(job != null && job.isCancelable() && !job.isFinished(0L));
  }
}
