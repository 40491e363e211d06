package com.intellij.ide.remote;

/** The licence server answered outside its protocol. */
public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}
