package com.intellij.ide.remote.session;

/** Describes a remote session. */
public interface SessionDescriptor {
}
