// Stand-in for the IDE platform's shared application executor: a pool of daemon threads.
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private static final ExecutorService SERVICE = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "ApplicationImpl pooled thread");
    thread.setDaemon(true);
    return thread;
  });

  private static final java.util.concurrent.ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor(runnable -> {
    Thread thread = new Thread(runnable, "ApplicationImpl scheduled thread");
    thread.setDaemon(true);
    return thread;
  });

  public static java.util.concurrent.ScheduledExecutorService getAppScheduledExecutorService() {
    return SCHEDULED;
  }

  private AppExecutorUtil() {
  }

  public static ExecutorService getAppExecutorService() {
    return SERVICE;
  }
}
