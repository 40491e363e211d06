package com.I.d.b.eapfeedback;

import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Shows the running sign-in's description and lets a code be sent while it runs. */
final class LoginFormUpdater implements AuthListener {
  private final LoginPanel panel;
  private final JEditorPane info;
  private final JBTextField field;
  private final JButton button;

  LoginFormUpdater(LoginPanel panel, JEditorPane info, JBTextField field, JButton button) {
    this.panel = panel;
    this.info = info;
    this.field = field;
    this.button = button;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    CancelableJob job = panel.session;
    String description = job == null ? null : job.getDescription();
    info.setText(description == null ? "" : description);
    button.setEnabled(job != null && !job.isFinished(0L) && !field.getText().isBlank());
  }
}
