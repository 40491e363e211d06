// Stand-in for the IDE platform's message dialog builder: no one is there to answer, the dialog reads as closed.
package com.intellij.openapi.ui;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import java.awt.Component;

public final class MessageDialogBuilder {
  private static final Logger LOG = Logger.getInstance(MessageDialogBuilder.class);

  private MessageDialogBuilder() {
  }

  public static final class Message {
    private final String message;
    private final String title;

    public Message(String message, String title) {
      this.message = message;
      this.title = title;
    }

    public Message buttons(String[] buttons) {
      return this;
    }

    /** The chosen button's text: none (null). */
    public String show(Project project, Component parent) {
      LOG.info(title + ": " + message + " (closed)");
      return null;
    }
  }
}
