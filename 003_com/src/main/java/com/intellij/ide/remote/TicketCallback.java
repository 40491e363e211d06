package com.intellij.ide.remote;

/** Called back while a ticket is prolonged: the client, the ticket's description and the ticket. */
final class TicketCallback {
    final TicketClient client;
    final long key;
    final String description;
    final Snapshot snapshot;

    TicketCallback(TicketClient client, long key, String description, Snapshot snapshot) {
        this.client = client;
        this.key = key;
        this.description = description;
        this.snapshot = snapshot;
    }
}
