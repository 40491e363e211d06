package com.intellij.ide.consent.ui;

import com.intellij.ide.consent.core.Target;

/** A consent property of a remote session: it takes text to send and works until it is closed. */
public abstract class PropertyBase implements Connection {
    private final RemoteSessionImpl session;
    private boolean closed;

    protected PropertyBase(RemoteSessionImpl session) {
        this.session = session;
    }

    protected abstract void bindTo(Target target, long key);

    public abstract boolean isReady(long key);

    public abstract void refresh(long key);

    abstract void fireUpdate(long key);

    public abstract void setValue(long key, String value);

    public void submitText(long key, String text) {
        setValue(key, text);
    }

    public void proceed(long key) {
        close(key);
    }

    public void close(long key) {
        closed = true;
    }

    @Override
    public boolean hasCustomOption(long key) {
        return closed;
    }
}
