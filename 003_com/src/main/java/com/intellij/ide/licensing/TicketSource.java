package com.intellij.ide.licensing;

/** A licence source that hands out tickets. */
public interface TicketSource {
}
