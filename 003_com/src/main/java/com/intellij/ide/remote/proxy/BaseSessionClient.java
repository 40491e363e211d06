package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.ClientContext;
import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.remote.ProjectHandle;

/** Base of the clients of a remote session for a project. */
public abstract class BaseSessionClient {
    protected final ProjectHandle project;
    protected final RemoteSession session;
    protected final ClientContext context;
    protected final Descriptor descriptor;

    protected BaseSessionClient(ProjectHandle project, RemoteSession session, ClientContext context, long key,
            Descriptor descriptor) {
        this.project = project;
        this.session = session;
        this.context = context;
        this.descriptor = descriptor;
    }
}
