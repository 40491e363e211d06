package com.intellij.ide.dialogs;

import com.intellij.ide.consent.ui.ClientContext;
import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.ProjectHandle;

/** Opens the browser for a project of a remote session. */
public class RemoteBrowserHandler {
    final ClientContext context;
    final RemoteSession session;
    final ProjectHandle project;

    public RemoteBrowserHandler(long key, ClientContext context, RemoteSession session, ProjectHandle project) {
        this.context = context;
        this.session = session;
        this.project = project;
    }
}
