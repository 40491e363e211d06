// Stand-in for the IDE platform's message dialogs: the message goes to the log instead of a dialog.
package com.intellij.openapi.ui;

import com.intellij.openapi.diagnostic.Logger;

public final class Messages {
  private static final Logger LOG = Logger.getInstance(Messages.class);

  private Messages() {
  }

  public static void showErrorDialog(String message, String title) {
    LOG.warn(title + ": " + message);
  }
}
