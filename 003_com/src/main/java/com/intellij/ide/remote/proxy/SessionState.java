package com.intellij.ide.remote.proxy;

/** The state of a session client. */
public class SessionState {
}
