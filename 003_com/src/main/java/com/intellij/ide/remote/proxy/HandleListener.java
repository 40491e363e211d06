package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.ProjectHandle;

/** Listens to a project of a session. */
public class HandleListener {
    final ProjectHandle handle;
    final RemoteSession session;

    public HandleListener(ProjectHandle handle, RemoteSession session, long key) {
        this.handle = handle;
        this.session = session;
    }
}
