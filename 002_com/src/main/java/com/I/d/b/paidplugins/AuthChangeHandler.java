package com.I.d.b.paidplugins;

import com.I.d.b.eapfeedback.AuthListener;
import com.I.d.b.eapfeedback.AuthManager;
import javax.swing.SwingUtilities;

/** Redraws the plug-in chooser's list when the sign-in changes: the licences shown may differ. */
final class AuthChangeHandler implements AuthListener {
  private final PluginChooserPanel panel;
  private final LicenseContext controller;

  AuthChangeHandler(PluginChooserPanel panel, LicenseContext controller) {
    this.panel = panel;
    this.controller = controller;
  }

  @Override
  public void stateChanged(AuthManager manager) {
    SwingUtilities.invokeLater(panel.list::repaint);
  }
}
