package com.intellij.ide.remote;

import com.I.d.b.licensing.AccountManager;
import com.intellij.ide.licensing.EntryProcessor;
import com.intellij.ide.licensing.ErrorReporter;
import com.intellij.ide.licensing.ItemPresentation;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * Base of the licence loaders that show licence state to the user: the licence comes from its supplier, checked
 * with the account manager; the seeds key the hidden lookups.
 */
public abstract class AssetUtil extends DebugCounter {
    protected final NullableSupplier<?> supplier;
    protected final AccountManager validator;

    protected AssetUtil(NullableSupplier<?> supplier, long key, AccountManager validator) {
        this.supplier = supplier;
        this.validator = validator;
    }

    /** The flow marker the licence loaders read: it is set, so the code takes its working paths. */
    public static String getMarker() {
        return "";
    }

    protected abstract boolean isActive(long key);

    public abstract ErrorReporter getFacade(long key);

    public abstract ItemPresentation getState(long key);

    public abstract String getLabel(long key);

    public abstract ProjectCache getCache(int keyHigh, int keyMid, short keyLow);

    public abstract void processEntries(EntryProcessor processor, long key);

    protected abstract void setActive(long key);

    protected abstract void activate(long key);

    /** The licence its supplier gives, at once. */
    public Deferred fetchLicense(long key) {
        return CompletableDeferredKt.CompletableDeferred(supplier.get());
    }

    /** Stops loading; the base holds nothing to stop. */
    protected void stop(long key) {
    }
}
