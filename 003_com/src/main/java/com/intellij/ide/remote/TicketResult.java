package com.intellij.ide.remote;

/** The outcome of checking a held ticket. */
public class TicketResult {
}
