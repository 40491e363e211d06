// Stand-in for the IDE platform's usage-statistics event: the events logged are kept (no statistics are sent).
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VarargEventId {
  private final String eventId;
  private final List<List<?>> logged = new CopyOnWriteArrayList<>();

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<?> pairs) {
    logged.add(pairs);
  }

  public void log(Object... values) {
    log(List.of(values));
  }

  public List<List<?>> getLogged() {
    return logged;
  }
}
