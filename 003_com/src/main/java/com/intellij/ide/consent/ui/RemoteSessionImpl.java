package com.intellij.ide.consent.ui;

/** The remote session a consent property belongs to. */
public class RemoteSessionImpl extends RemoteSession {
}
