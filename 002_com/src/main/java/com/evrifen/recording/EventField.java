package com.evrifen.recording;

import com.intellij.internal.statistic.eventLog.events.VarargEventId;

/** The fields and events of the recorder's event group. */
public final class EventField {
  static final EventField SESSION_ID = new EventField("session_id");
  static final EventField ELAPSED_TIME = new EventField("elapsed_time");
  static final EventField PRIMARY_FLAG = new EventField("primary");
  static final EventField SECONDARY_FLAG = new EventField("secondary");
  static final EventField TERTIARY_FLAG = new EventField("tertiary");
  static final EventField FIRST_FLAG = new EventField("first");
  static final EventField SECOND_FLAG = new EventField("second");
  static final EventField IS_ENABLED = new EventField("is_enabled");
  static final EventField WAS_ENABLED = new EventField("was_enabled");
  static final EventField DATA = new EventField("data");
  static final EventField CALLBACK = new EventField("callback");
  static final EventField INPUT_EVENT = new EventField("input_event");
  static final EventField MESSAGE = new EventField("message");
  static final EventField VALUE = new EventField("value");
  static final EventField RESULT = new EventField("result");
  static final EventField STATUS = new EventField("status");
  static final EventField DURATION = new EventField("duration");

  static final VarargEventId BOOLEAN_FLAGS_EVENT = new VarargEventId("boolean.flags");
  static final VarargEventId TWO_FLAGS_EVENT = new VarargEventId("two.flags");
  static final VarargEventId STATE_CHANGE_EVENT = new VarargEventId("state.changed");
  static final VarargEventId SINGLE_FLAG_EVENT = new VarargEventId("single.flag");
  static final VarargEventId DATA_AND_CALLBACK_EVENT = new VarargEventId("data.and.callback");
  static final VarargEventId DATA_ONLY_EVENT = new VarargEventId("data");
  static final VarargEventId PAIR_EVENT = new VarargEventId("pair");
  static final VarargEventId EVENT_DETAILS_EVENT = new VarargEventId("event.details");
  static final VarargEventId SESSION_STARTED_EVENT = new VarargEventId("session.started");
  static final VarargEventId SESSION_CLOSED_EVENT = new VarargEventId("session.closed");
  static final VarargEventId CHILD_EVENT = new VarargEventId("child");
  static final VarargEventId SIMPLE_EVENT = new VarargEventId("simple");
  static final VarargEventId MARKER_EVENT = new VarargEventId("marker");
  static final VarargEventId VALUE_EVENT = new VarargEventId("value");
  static final VarargEventId VALUE_AND_CALLBACK_EVENT = new VarargEventId("value.and.callback");
  static final VarargEventId COUNT_EVENT = new VarargEventId("count");
  static final VarargEventId POINT_EVENT = new VarargEventId("point");
  static final VarargEventId SWITCH_EVENT = new VarargEventId("switch");
  static final VarargEventId RESULT_EVENT = new VarargEventId("result");
  static final VarargEventId CALLBACK_EVENT = new VarargEventId("callback");
  static final VarargEventId CODE_SUBMITTED_EVENT = new VarargEventId("code.submitted");
  static final VarargEventId LOGIN_RESTARTED_EVENT = new VarargEventId("login.restarted");

  private final String name;

  private EventField(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
