package com.intellij.ide.stats.eventlog;

/** A step an event is logged at. */
public class EventOption {
}
