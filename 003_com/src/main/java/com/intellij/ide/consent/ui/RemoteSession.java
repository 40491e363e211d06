package com.intellij.ide.consent.ui;

import com.intellij.ui.components.JBTextField;

import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JTextField;

/** The consent screen's remote session: its buttons and text field, its confirm page, and one shared session. */
public class RemoteSession {
  private static final RemoteSession INSTANCE = new RemoteSessionImpl();

  static JButton createButton(String text, long key, ActionListener listener) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    return button;
  }

  static void setupTextField(JBTextField field) {
    field.setHorizontalAlignment(JTextField.CENTER);
  }

  static RemoteSession getInstance(long key) {
    return INSTANCE;
  }

  static String createConfirmUrl(long key) throws IOException {
    throw new IOException("the confirm page's address is not in the project");
  }

  void refresh(long key) {
  }
}
