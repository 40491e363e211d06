// Stand-in for the IDE platform's message dialogs: the message goes to the log instead of a dialog, and a question
// is answered Cancel (no one is there to answer).
package com.intellij.openapi.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

import javax.swing.Icon;

public final class Messages {
  private static final Logger LOG = Logger.getInstance(Messages.class);

  private Messages() {
  }

  public static void showErrorDialog(String message, String title) {
    LOG.warn(title + ": " + message);
  }

  public static final int OK = 0;
  public static final int CANCEL = 2;

  public static Icon getErrorIcon() {
    return AllIcons.General.BalloonError;
  }

  public static void showMessageDialog(java.awt.Component parent, String message, String title, Icon icon) {
    LOG.info(title + ": " + message);
  }

  /** No option is chosen: the dialog reads as closed (-1). */
  public static int showDialog(java.awt.Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    LOG.info(title + ": " + message + " (closed)");
    return -1;
  }

  public static Icon getWarningIcon() {
    return AllIcons.General.BalloonError;
  }

  public static int showOkCancelDialog(Project project, String message, String title, String okText, String cancelText, Icon icon) {
    LOG.info(title + ": " + message + " (answered " + cancelText + ")");
    return CANCEL;
  }
}
