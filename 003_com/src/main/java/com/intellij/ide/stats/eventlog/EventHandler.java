package com.intellij.ide.stats.eventlog;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The event that a logger is handling, with its context, data, source and input event. */
class EventHandler {
  final EventLogger logger;
  final EventContext context;
  final EventData data;
  final String source;
  final long key;
  final FusInputEvent event;

  EventHandler(EventLogger logger, EventContext context, EventData data, String source, long key, FusInputEvent event) {
    this.logger = logger;
    this.context = context;
    this.data = data;
    this.source = source;
    this.key = key;
    this.event = event;
  }
}
