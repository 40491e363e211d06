package com.I.d.b.licensing;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** What follows a licence check; the default follows with nothing. */
public class LicenseResult {
  public static final LicenseResult DEFAULT = new LicenseResult();

  public void execute() {
  }

  /** The scope work waiting for the plug-ins runs in. */
  public CoroutineScope getScope() {
    return GlobalScope.INSTANCE;
  }
}
