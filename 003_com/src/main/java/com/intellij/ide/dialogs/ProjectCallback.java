package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Asks for a project's licence ticket and takes the result. */
public interface ProjectCallback {
    void requestTicket(Application application);

    void onTicketResult(int keyHigh, int keyMid, short keyLow);
}
