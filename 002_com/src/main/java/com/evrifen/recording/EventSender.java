package com.evrifen.recording;

/** Sends the recorded events: the statistics are kept by the platform's event ids, nothing is pending here. */
final class EventSender {
  private EventSender() {
  }

  static void flush() {
  }
}
