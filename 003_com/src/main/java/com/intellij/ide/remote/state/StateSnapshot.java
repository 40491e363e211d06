package com.intellij.ide.remote.state;

/** A snapshot of a session's state. */
public class StateSnapshot {
}
