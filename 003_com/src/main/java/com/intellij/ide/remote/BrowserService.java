package com.intellij.ide.remote;

/** The item of the remote licence model that gets the licence through the browser. */
final class BrowserService implements ItemActionHandler<Object> {
    final ProjectCache owner;

    BrowserService(int keyHigh, int keyMid, short keyLow, ProjectCache owner) {
        this.owner = owner;
    }
}
