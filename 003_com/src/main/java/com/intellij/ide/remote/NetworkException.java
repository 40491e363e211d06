package com.intellij.ide.remote;

/** The licence server could not be reached. */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
