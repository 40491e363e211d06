package com.intellij.ide.consent.widgets;

import com.intellij.ide.consent.ui.ClientContext;
import com.intellij.ui.AnimatedIcon;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The status line of the consent screen: a spinner for the client context it is given. */
public final class StatusPanel extends JPanel {
  private final ClientContext controller;

  public StatusPanel(ClientContext controller, long key) {
    super(new BorderLayout());
    this.controller = controller;
    add(new JLabel(AnimatedIcon.Default.INSTANCE), BorderLayout.WEST);
  }
}
