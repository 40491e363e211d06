// Stand-in for the IDE platform's usage-statistics input event: the place an event came from.
package com.intellij.internal.statistic.eventLog.events;

public final class FusInputEvent {
  private final String place;

  public FusInputEvent(String place) {
    this.place = place;
  }

  public static FusInputEvent from(java.awt.event.ActionEvent event) {
    return event == null ? null : new FusInputEvent(event.getActionCommand());
  }

  public String getPlace() {
    return place;
  }
}
