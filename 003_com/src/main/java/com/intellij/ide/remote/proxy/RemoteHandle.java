package com.intellij.ide.remote.proxy;

/** Handles a project of a client session. */
public interface RemoteHandle {
}
