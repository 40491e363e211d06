package com.I.d.b.licensing;

import com.I.d.b.paidplugins.LicenseInfo;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;

/** Shows the licence dialog of a product on the UI thread, then lets the next notification through. */
final class NotificationTask implements Runnable {
  private final LicenseManager manager;
  private final Key2 productKey;
  private final LicenseInfo nature;
  private final String text;
  private final Application application;
  private final ModalityState state;

  NotificationTask(LicenseManager manager, Key2 productKey, LicenseInfo nature, String text, Application application,
                   ModalityState state) {
    this.manager = manager;
    this.productKey = productKey;
    this.nature = nature;
    this.text = text;
    this.application = application;
    this.state = state;
  }

  @Override
  public void run() {
    try {
      manager.showDialog(productKey, nature, LicenseResult.DEFAULT, text);
    } finally {
      manager.updating.set(false);
    }
  }
}
