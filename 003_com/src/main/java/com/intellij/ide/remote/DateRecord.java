package com.intellij.ide.remote;

/** A licence's timestamp with the version words it was issued for. */
public final class DateRecord {
    final int versionMajor;
    final String timestamp;
    final int versionMinor;
    final short flags;

    public DateRecord(int versionMajor, String timestamp, int versionMinor, short flags) {
        this.versionMajor = versionMajor;
        this.timestamp = timestamp;
        this.versionMinor = versionMinor;
        this.flags = flags;
    }
}
