package com.intellij.ide.remote.context;

import com.intellij.ide.remote.state.StateKind;
import com.intellij.ide.remote.state.StateSnapshot;

/** The state a proxy handler works in: a session state snapshot and its kind. */
public class DefaultContext implements Context {
    final StateSnapshot state;
    final StateKind kind;

    public DefaultContext(StateSnapshot state, StateKind kind) {
        this.state = state;
        this.kind = kind;
    }
}
