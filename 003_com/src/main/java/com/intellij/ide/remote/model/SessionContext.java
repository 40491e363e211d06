package com.intellij.ide.remote.model;

/** The session a remote proxy belongs to. */
public interface SessionContext {
}
