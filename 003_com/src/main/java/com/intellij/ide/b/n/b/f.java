package com.intellij.ide.b.n.b;

import com.I.d.b.eapfeedback.AuthManager;
import com.I.d.b.licensing.Key2;
import com.I.d.b.paidplugins.LicenseContext;
import com.intellij.ide.dialogs.X;

/** The base of a trial wizard: the product it is for, the licence dialog's context, the sign-in and its state. */
public abstract class f {
  protected final Key2 product;
  protected final LicenseContext context;
  protected final AuthManager auth;
  protected final X state;

  protected f(Key2 product, LicenseContext context, AuthManager auth, long key, X state) {
    this.product = product;
    this.context = context;
    this.auth = auth;
    this.state = state;
  }

  /** Opens the product's purchase page. */
  public abstract void X(int keyHigh, int keyMiddle, short keyLow);
}
