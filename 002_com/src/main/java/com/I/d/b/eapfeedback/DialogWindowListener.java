package com.I.d.b.eapfeedback;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a sign-in dialog's window cancels the dialog. */
final class DialogWindowListener extends WindowAdapter {
  private final DialogWrapper dialog;

  DialogWindowListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent event) {
    dialog.doCancelAction();
  }
}
