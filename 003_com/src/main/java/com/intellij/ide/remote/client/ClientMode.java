package com.intellij.ide.remote.client;

/** The mode a session client runs in. */
public class ClientMode {
}
