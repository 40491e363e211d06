package com.intellij.ide.remote;

/** The licence server has no ticket left. */
public class TicketLimitException extends Exception {
    public TicketLimitException() {
    }

    public TicketLimitException(String message) {
        super(message);
    }
}
