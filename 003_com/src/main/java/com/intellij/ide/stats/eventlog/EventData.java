package com.intellij.ide.stats.eventlog;

/** The data an event carries. */
public class EventData {
}
