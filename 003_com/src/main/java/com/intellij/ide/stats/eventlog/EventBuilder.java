package com.intellij.ide.stats.eventlog;

/** Collects an event's fields before it is logged. */
public class EventBuilder {
}
