package com.intellij.ide.remote.proxy;

/** A subscription to a property of a remote model. */
public interface Subscription {
}
