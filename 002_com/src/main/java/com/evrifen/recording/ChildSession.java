package com.evrifen.recording;

/** A step inside a recorder's session: updated, completed or stopped, then closed with its status. */
final class ChildSession {
  private final EventRecorder recorder;
  private final long startTime = System.currentTimeMillis();
  private boolean updated;
  private boolean completed;
  private boolean stopped;

  ChildSession(EventRecorder recorder) {
    this.recorder = recorder;
  }

  void update(boolean value) {
    updated = value;
  }

  void complete() {
    completed = true;
  }

  void stop() {
    stopped = true;
  }

  void close(long key, boolean status) {
    int high = (int) (key >>> 32);
    int middle = (int) (key << 32 >>> 48);
    short low = (short) (key << 48 >>> 48);
    recorder.logVarargs(high, EventField.CHILD_EVENT, middle, low,
        recorder.newBuilder(high, middle, low).add(EventField.FIRST_FLAG, key, updated).add(EventField.SECOND_FLAG, key, completed && !stopped)
            .add(EventField.STATUS, key, status).add(EventField.DURATION, key, System.currentTimeMillis() - startTime).build());
  }
}
