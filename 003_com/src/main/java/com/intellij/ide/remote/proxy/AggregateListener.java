package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.ProjectHandle;
import java.util.List;

/** Listens to a project of a session through the handlers collected for it. */
public class AggregateListener implements ProxyListener {
    final ProjectHandle handle;
    final RemoteSession session;
    final List handlers;

    public AggregateListener(ProjectHandle handle, RemoteSession session, long key, List handlers) {
        this.handle = handle;
        this.session = session;
        this.handlers = handlers;
    }
}
