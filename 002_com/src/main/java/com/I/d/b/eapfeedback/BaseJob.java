package com.I.d.b.eapfeedback;

import com.I.d.b.licensing.Outcome;
import com.I.d.b.paidplugins.AccountUser;
import com.intellij.util.concurrency.AppExecutorUtil;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/** A sign-in job of a screen: its task runs on the application pool and its listeners hear how it ends. */
public abstract class BaseJob {
  final List<JobCallback> listeners = new CopyOnWriteArrayList<>();
  final List<JobStatusListener> statusListeners = new CopyOnWriteArrayList<>();

  protected BaseJob(JobContext context) {
    if (context != null) listeners.add(context);
  }

  protected abstract void execute(Outcome<AccountUser> result);

  public abstract boolean isFinished(long key);

  public abstract void cancel(long key);

  abstract void notifyCanceled(long key);

  Future<?> submitTask(int keyHigh, int keyMid, short keyLow, Callable<Outcome<AccountUser>> task) {
    return AppExecutorUtil.getAppExecutorService().submit(() -> {
      Outcome<AccountUser> result;
      try {
        result = task.call();
      } catch (Exception e) {
        result = Outcome.failure(e);
      }
      execute(result);
    });
  }
}
