package com.intellij.ide.remote.proxy;

/** The state of a remote proxy. */
public class ProxyState {
}
