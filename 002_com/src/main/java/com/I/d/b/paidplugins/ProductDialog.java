package com.I.d.b.paidplugins;

import com.I.d.b.licensing.Key2;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

/** The dialog of a product's plug-ins and their licences, with the chooser's status under it. */
final class ProductDialog extends DialogWrapper implements StatusReporter {
  private final LicenseContext context;
  private final long seed;
  private final JLabel status = new JLabel();
  private PluginChooserPanel chooser;

  ProductDialog(LicenseContext context, long seed) {
    super(true);
    this.context = context;
    this.seed = seed;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    chooser = new PluginChooserPanel((int) (seed >>> 32), context, (int) (seed << 32 >>> 48), this, (short) (seed << 48 >>> 48));
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(chooser, BorderLayout.CENTER);
    panel.add(status, BorderLayout.SOUTH);
    return panel;
  }

  @Override
  public void setLicensed(long seed, boolean licensed) {
    status.setEnabled(!licensed);
  }

  @Override
  public void setMessage(String message) {
    status.setText(message);
  }

  void run(long seed) {
    show();
  }

  /** The licence holder of a product of the dialog (none for a product it does not show). */
  ContextHolder resolve(Key2 key, long seed) {
    FeatureGate gate = chooser.getDetailPanel(key, seed);
    return gate == null ? null : new ContextHolder() {
      @Override
      void applyLicense(LicenseInfo license, long applySeed) {
        gate.applyLicense(license, applySeed);
      }
    };
  }
}
