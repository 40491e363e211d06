package com.intellij.ide.remote.proxy;

/** The end of a remote session that calls are dispatched to and that opens the browser. */
public interface SessionEndpoint {
    void dispatchCall(long method);

    void invokeStaticCall(long method);

    void invokeBridgeCall(long method);

    void openBrowserAsync(int keyHigh, int keyMid, short keyLow);

    void browseUrl(long seed);
}
