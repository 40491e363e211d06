package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.dialogs.Descriptor;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.remote.context.Context;
import java.util.concurrent.Executor;

/** Waits for a pending result of a project. */
public class PendingResultTask {
    final ProjectHandle handle;
    final RemoteSession session;
    final Context context;
    final Executor executor;
    final Descriptor descriptor;

    public PendingResultTask(ProjectHandle handle, RemoteSession session, Context context, int keyHigh, int keyMid, Executor executor, short keyLow, Descriptor descriptor) {
        this.handle = handle;
        this.session = session;
        this.context = context;
        this.executor = executor;
        this.descriptor = descriptor;
    }
}
