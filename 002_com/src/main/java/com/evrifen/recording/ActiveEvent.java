package com.evrifen.recording;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The session a recorder started: finished once, closed with its status and duration. */
final class ActiveEvent {
  private final EventRecorder recorder;
  private final EventData data;
  private final EventCallback callback;
  private final long startTime = System.currentTimeMillis();
  private boolean finished;

  ActiveEvent(EventRecorder recorder, EventData data, EventCallback callback, String message, FusInputEvent input) {
    this.recorder = recorder;
    this.data = data;
    this.callback = callback;
  }

  void finish() {
    finished = true;
  }

  void close(boolean status, int keyHigh, int keyMiddle, short keyLow) {
    recorder.logVarargs(keyHigh, EventField.SESSION_CLOSED_EVENT, keyMiddle, keyLow,
        recorder.newBuilder(keyHigh, keyMiddle, keyLow).add(EventField.DATA, 0L, data).add(EventField.CALLBACK, 0L, callback)
            .add(EventField.STATUS, 0L, status && finished).add(EventField.DURATION, 0L, System.currentTimeMillis() - startTime).build());
  }
}
