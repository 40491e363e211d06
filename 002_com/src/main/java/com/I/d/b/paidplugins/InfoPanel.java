package com.I.d.b.paidplugins;

import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.eapfeedback.AuthState;
import java.awt.BorderLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Shows who is signed in under the plug-in list. */
final class InfoPanel extends JPanel {
  private final JLabel label = new JLabel();

  InfoPanel(long seed, AuthManager authManager) {
    super(new BorderLayout());
    add(label, BorderLayout.CENTER);
    update(authManager);
    authManager.addListener(manager -> SwingUtilities.invokeLater(() -> update(manager)), seed);
  }

  private void update(AuthManager authManager) {
    label.setText(authManager.getState() == AuthState.LOGGED_IN ? String.valueOf(authManager.getUserId()) : "");
  }
}
