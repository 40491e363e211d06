package com.intellij.ide.remote;

import com.intellij.account.assets.AssetEntry;

/** A service that holds a licence-server ticket: renews it, reports failures and sends messages. */
public interface TicketService {
    void renewTicket(long key);

    void reportFailure(int keyHigh, int keyMid, short keyLow);

    void sendMessage(long key, AssetEntry entry) throws AssetIOException;
}
