package com.intellij.ide.remote.session;

/** The kind of a remote session. */
public class SessionType {
}
