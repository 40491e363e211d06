package com.I.d.b.licensing;

/** The kind of licence asked of the account: the licences it holds, a free one or a trial. */
public enum ActivationMode {
  STANDARD,
  FREE,
  TRIAL
}
