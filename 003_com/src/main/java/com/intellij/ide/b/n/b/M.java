package com.intellij.ide.b.n.b;

import com.I.d.b.licensing.Handler;
import com.I.d.b.licensing.LicenseData;
import com.I.d.b.licensing.PersistentCache;
import com.I.d.b.licensing.TrialSubscription;
import com.intellij.I.U.I;

/** What preparing a trial yields: the licence source that holds the trial and the licence (or trial ticket) it gave. */
final class M {
  final Handler<?> source;
  final Object license;

  M(PersistentCache source, LicenseData license) {
    this.source = source;
    this.license = license;
  }

  M(TrialSubscription source, I ticket) {
    this.source = source;
    this.license = ticket;
  }
}
