package com.intellij.ide.remote;

/** The ticket held before could not be reused. */
public class OldTicketFailure extends TicketFailure {
    public OldTicketFailure(String message) {
        super(message);
    }
}
