package com.intellij.ide.remote;

/** No ticket could be had, for a reason the client words itself. */
public class SimpleTicketFailure extends TicketFailure {
    public SimpleTicketFailure(String message) {
        super(message);
    }
}
