package com.I.d.b.paidplugins;

import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** The dialog that asks for a licence of the context's product; none is chosen unless the user chooses one. */
final class ActivationDialog extends DialogWrapper {
  private final LicenseContext context;
  private LicenseInfo license;

  ActivationDialog(LicenseContext context) {
    super(true);
    this.context = context;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(context.getName(context.getKey()));
  }

  void prepare() {
    show();
  }

  /** The licence chosen, or null if the dialog was closed. */
  LicenseInfo getLicense() {
    return getExitCode() == OK_EXIT_CODE ? license : null;
  }
}
