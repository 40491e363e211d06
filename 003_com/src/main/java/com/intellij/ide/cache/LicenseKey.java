package com.intellij.ide.cache;

/** The key a project's licence is stored under: the project's id. */
public final class LicenseKey {
    final String id;

    public LicenseKey(String id, long key) {
        this.id = id;
    }
}
