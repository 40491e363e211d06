package com.intellij.ide.remote;

/** Base of the clients that hold a ticket of a licence server for a project. */
public abstract class BaseRemoteClient implements ItemActionHandler<Snapshot> {
    protected final ProjectCache cache;
    protected final ProjectHandle project;
    protected final Environment environment;

    protected BaseRemoteClient(ProjectCache cache, ProjectHandle project, Environment environment, long key) {
        this.cache = cache;
        this.project = project;
        this.environment = environment;
    }

    protected abstract String getServerName(long key);

    protected abstract TicketResult resolveResult(long key, Snapshot snapshot);

    protected abstract boolean sendRelease(long key, String ticket, String tag);

    protected abstract Snapshot obtainTicket(String target, int keyHigh, int keyMid, short keyLow, java.util.function.Consumer consumer)
            throws TicketException, TicketDeniedException, TicketFailure, TicketLimitException;
}
