package com.intellij.ide.remote;

/** Gives the links a client session opens. */
public interface LinkProvider {
}
