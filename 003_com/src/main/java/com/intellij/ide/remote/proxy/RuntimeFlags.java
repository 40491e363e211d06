package com.intellij.ide.remote.proxy;

/** The flow flag the proxy factory reads; it is zero. */
final class RuntimeFlags {
    private static volatile int flag;

    static int primary() {
        return flag;
    }
}
