package com.intellij.ide.stats.eventlog;

/** The listener a logger sets up for its events. */
class EventNotifier {
  final long key;
  final EventLogger logger;

  EventNotifier(int keyHigh, int keyMid, short keyLow, EventLogger logger) {
    this.key = (long) keyHigh << 32 | (long) keyMid << 48 >>> 32 | (long) keyLow << 48 >>> 48;
    this.logger = logger;
  }
}
