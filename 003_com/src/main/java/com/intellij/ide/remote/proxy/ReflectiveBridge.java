package com.intellij.ide.remote.proxy;

/** Base of the remote proxies whose members are reached through the hidden lookup: the key and the configuration. */
public abstract class ReflectiveBridge {
    protected final long key;
    protected final Object config;

    protected ReflectiveBridge(long key, Object config) {
        this.key = key;
        this.config = config;
    }
}
