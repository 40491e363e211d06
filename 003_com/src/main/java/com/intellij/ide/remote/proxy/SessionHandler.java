package com.intellij.ide.remote.proxy;

import java.util.concurrent.CompletionStage;

/** Handles a remote session: starts it, sends its notifications and answers its flags. */
public interface SessionHandler {
    CompletionStage<Void> start();

    void sendNotification(String method, boolean isRequest, int keyHigh, int keyMid, short keyLow);

    boolean isPropertyTrue(String property, long key);

    boolean getBooleanFlag(int keyHigh, int keyMid, short keyLow);
}
