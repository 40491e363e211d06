// Stand-in for the IDE platform's merging queue: updates queued within the time span are merged (a later one that can
// eat an earlier one replaces it) and run once the span has passed.
package com.intellij.util.ui.update;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MergingUpdateQueue {
  public static final JComponent ANY_COMPONENT = new JComponent() { };
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "MergingUpdateQueue");
    t.setDaemon(true);
    return t;
  });

  private final List<Update> pending = new ArrayList<>();
  private volatile int mergingTimeSpan;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    this.mergingTimeSpan = mergingTimeSpan;
  }

  /** A queue whose pending updates are dropped when [parent] is disposed. */
  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent,
                            com.intellij.openapi.Disposable parent) {
    this(name, mergingTimeSpan, isActive, modalityStateComponent);
    com.intellij.openapi.util.Disposer.register(parent, () -> {
      synchronized (pending) {
        pending.clear();
      }
    });
  }

  public void setMergingTimeSpan(int timeSpan) {
    mergingTimeSpan = timeSpan;
  }

  public void queue(Update update) {
    boolean schedule;
    synchronized (pending) {
      pending.removeIf(update::canEat);
      pending.add(update);
      schedule = pending.size() == 1;
    }
    if (schedule) TIMER.schedule(this::flush, mergingTimeSpan, TimeUnit.MILLISECONDS);
  }

  public void flush() {
    List<Update> toRun;
    synchronized (pending) {
      toRun = new ArrayList<>(pending);
      pending.clear();
    }
    toRun.forEach(Update::run);
  }
}
