package com.jetbrains.licensing.util;

/** A licence message shown to the user: its title and its text. */
public final class LicenseData<T, M> {
    public final T title;
    public final M message;

    public LicenseData(T title, M message) {
        this.title = title;
        this.message = message;
    }
}
