package com.intellij.ide.remote.proxy;

/** Listens to a remote session for a project. */
public interface ProxyListener {
}
