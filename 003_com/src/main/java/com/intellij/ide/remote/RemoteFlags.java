package com.intellij.ide.remote;

/** The flow flag the remote proxies read; it is zero. */
public final class RemoteFlags {
    private static volatile int flag;

    public static int current() {
        return flag;
    }
}
