package com.intellij.ide.stats.eventlog;

/** Where an event is logged from. */
public class EventContext {
}
