package com.intellij.ide.remote;

/** The licence server failed to answer a ticket request. */
public class TicketServerException extends Exception {
    public TicketServerException(String message) {
        super(message);
    }
}
