package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.ProjectHandle;

/** Tracks the handlers started for a project of a session. */
public class HandlerTracker {
    final ProjectHandle handle;
    final RemoteSession session;

    public HandlerTracker(long key, ProjectHandle handle, RemoteSession session) {
        this.handle = handle;
        this.session = session;
    }
}
