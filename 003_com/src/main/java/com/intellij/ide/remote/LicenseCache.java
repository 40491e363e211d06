package com.intellij.ide.remote;

/** The licence cache of one project: its title, and the metric it is kept under. */
public final class LicenseCache implements ProjectCache {
    private final ProjectHandle handle;
    final String title;
    final int metric;

    public LicenseCache(ProjectHandle handle, String title, int metric, long key) {
        this.handle = handle;
        this.title = title;
        this.metric = metric;
    }

    /** The project this cache is kept for. */
    @Override
    public ProjectHandle lookup(int keyHigh, int keyMid, short keyLow) {
        return handle;
    }
}
