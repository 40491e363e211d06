package com.intellij.ide.remote;

/** The licence server denied a ticket, with its detail, note and hint, and whether the request was retried. */
public class TicketDeniedException extends TicketFailure {
    public final String detail;
    public final String note;
    public final String hint;
    public final boolean retried;

    public TicketDeniedException(String message, String detail, String note, String hint, boolean retried) {
        super(message);
        this.detail = detail;
        this.note = note;
        this.hint = hint;
        this.retried = retried;
    }
}
