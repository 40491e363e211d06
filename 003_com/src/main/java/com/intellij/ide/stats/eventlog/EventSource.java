package com.intellij.ide.stats.eventlog;

/** The source of an event. */
public class EventSource {
}
