package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.remote.context.Context;
import java.util.concurrent.Executor;

/** Handles a project when no request matches. */
public class DefaultTask {
    final ProjectHandle handle;
    final RemoteSession session;
    final Context context;
    final Executor executor;
    final Descriptor descriptor;

    public DefaultTask(ProjectHandle handle, RemoteSession session, long key, Context context, Executor executor, Descriptor descriptor) {
        this.handle = handle;
        this.session = session;
        this.context = context;
        this.executor = executor;
        this.descriptor = descriptor;
    }
}
