package com.I.d.b.paidplugins;

/** The check a licence dialog runs for its context. */
public interface LicenseCheckTask {
  void runLicenseCheck(LicenseContext context, int keyHigh, int keyMiddle, short keyLow);
}
