package com.I.d.b.paidplugins;

import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.AuthState;
import com.intellij.ui.AnimatedIcon;
import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A spinner shown while the sign-in behind a screen has no signed-in user yet. */
public final class ProgressPanel extends JPanel {
  private final JLabel spinner = new JLabel(AnimatedIcon.Default.INSTANCE);

  public ProgressPanel(long key, AuthManager authManager) {
    super(new BorderLayout());
    add(spinner, BorderLayout.WEST);
    authManager.addListener(manager -> spinner.setVisible(manager.getState() != AuthState.LOGGED_IN), key);
  }
}
