package com.intellij.ide.remote.state;

/** The kind of a session state. */
public class StateKind {
}
