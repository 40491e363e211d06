package com.intellij.ide.remote.session;

import java.util.List;

/** Registers listeners for the given event types. */
public class ListenerRegistration {
    final List listeners;
    final List types;

    public ListenerRegistration(List listeners, long key, List types) {
        this.listeners = listeners;
        this.types = types;
    }
}
