package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.Outcome;
import com.I.d.b.paidplugins.AccountUser;

/** Hears a sign-in job's result, its end and its cancel. */
interface JobCallback {
  void onResult(long key, Outcome<AccountUser> result);

  void onFinished(long key, boolean canceled);

  void onCanceled(long key, BaseJob job);
}
