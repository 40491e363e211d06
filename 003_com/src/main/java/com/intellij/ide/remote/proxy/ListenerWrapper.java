package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ui.RemoteSession;
import com.intellij.ide.remote.context.Context;

/** Listens to a session in a context. */
public class ListenerWrapper {
    final Context context;
    final RemoteSession session;

    public ListenerWrapper(Context context, int keyHigh, int keyMid, RemoteSession session, short keyLow) {
        this.context = context;
        this.session = session;
    }
}
