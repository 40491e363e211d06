package com.intellij.ide.remote;

/** Receives the events of a licence check. */
public final class EventSink {
}
