package com.intellij.ide.remote.proxy;

/** Handles a project's channel of a remote session. */
public interface ChannelHandler {
}
