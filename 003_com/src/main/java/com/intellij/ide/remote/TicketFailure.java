package com.intellij.ide.remote;

/** No ticket could be had; the message says why, and the error class names the error behind it. */
public class TicketFailure extends Exception {
    public final String errorClass;

    public TicketFailure(String message) {
        this(message, null);
    }

    public TicketFailure(String message, String errorClass) {
        super(message);
        this.errorClass = errorClass;
    }
}
