package com.I.d.b.licensing;

import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.concurrent.TimeUnit;

/** Schedules the licence manager's next check; grants no grace after a failed check. */
public class PluginScheduler {
  public void schedule(long delayMillis, LicenseManager manager) {
    AppExecutorUtil.getAppScheduledExecutorService()
        .schedule(() -> manager.checkLicense(LicenseResult.DEFAULT), delayMillis, TimeUnit.MILLISECONDS);
  }

  public boolean canRetry(String productCode, DataItem licence) {
    return false;
  }
}
