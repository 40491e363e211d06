package com.I.d.b.licensing;

import kotlinx.coroutines.CoroutineScope;

/** The follow-up of the first licence check: the one the licence manager was started with. */
final class StartupResult extends LicenseResult {
  private final LicenseManager manager;
  private final LicenseResult result;

  StartupResult(LicenseManager manager, LicenseResult result) {
    this.manager = manager;
    this.result = result;
  }

  @Override
  public void execute() {
    result.execute();
  }

  @Override
  public CoroutineScope getScope() {
    return result.getScope();
  }
}
