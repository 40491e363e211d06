package com.intellij.ide.dialogs;

import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.licensing.Key2;
import com.I.d.b.paidplugins.LicenseContext;

/** The trial wizard's helper that asks for the trial (or the survey before it) for a product of the licence dialog. */
public final class IM {
  private final AuthManager auth;
  private final LicenseContext context;
  private final Key2 product;

  public IM(long key, AuthManager auth, LicenseContext context, Key2 product) {
    this.auth = auth;
    this.context = context;
    this.product = product;
  }
}
