package com.intellij.ide.remote.context;

/** The state a proxy handler works in. */
public interface Context {
}
