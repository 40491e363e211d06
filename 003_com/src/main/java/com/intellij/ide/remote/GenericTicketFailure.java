package com.intellij.ide.remote;

/** No ticket could be had, for a reason the server gave. */
public class GenericTicketFailure extends TicketFailure {
    public GenericTicketFailure(String message) {
        super(message);
    }
}
