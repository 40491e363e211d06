package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.ProjectHandle;
import com.intellij.ide.remote.context.Context;
import java.util.List;
import java.util.concurrent.Executor;

/** Starts the collected handlers of a project. */
public class HandlerTask {
    final ProjectHandle handle;
    final RemoteSession session;
    final Context context;
    final HandlerTracker tracker;
    final List handlers;
    final Executor executor;

    public HandlerTask(ProjectHandle handle, long key, RemoteSession session, Context context, HandlerTracker tracker, List handlers, Executor executor) {
        this.handle = handle;
        this.session = session;
        this.context = context;
        this.tracker = tracker;
        this.handlers = handlers;
        this.executor = executor;
    }
}
