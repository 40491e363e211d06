package com.intellij.ide.remote.proxy;

/** An item of a client session. */
public interface ItemHandle {
}
