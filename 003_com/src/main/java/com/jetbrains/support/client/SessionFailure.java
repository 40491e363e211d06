package com.jetbrains.support.client;

/** A licence-server session failed. */
public class SessionFailure extends Exception {
    public SessionFailure(String message) {
        super(message);
    }
}
