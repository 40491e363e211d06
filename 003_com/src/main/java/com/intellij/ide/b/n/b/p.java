package com.intellij.ide.b.n.b;

import com.I.d.b.licensing.LicenseException;

/** No trial is available for the product: neither the account's licences nor a trial plan offer one. */
final class p extends LicenseException {
  p(String message, long key) {
    super(message);
  }
}
