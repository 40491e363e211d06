package com.I.d.b.paidplugins;

import com.I.d.b.licensing.Key2;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;
import javax.swing.JLabel;

/** Tells that a product runs without a licence. */
final class NotificationDialog extends DialogWrapper {
  private final String productName;

  NotificationDialog(String productName, long seed) {
    super(false);
    this.productName = productName;
    init();
  }

  /** Whether to tell about the product: always, nothing is remembered across runs here. */
  static boolean shouldShow(Key2 key, long seed) {
    return true;
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(productName);
  }
}
