package com.I.d.b.eapfeedback;

import com.I.d.b.paidplugins.AccountUser;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

/** The sign-in dialog: it holds the sign-in screen and closes when the screen is done. */
final class EventSender extends DialogWrapper {
  private final LoginPanel panel;

  EventSender(AuthManager auth, long key, EventField field, String version) {
    super(true);
    AccountUser user = auth.getUserId();
    String userName = user == null || user.getPresentableName() == null ? "" : user.getPresentableName();
    panel = new LoginPanel(auth, () -> close(OK_EXIT_CODE), key, field, userName);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel;
  }
}
