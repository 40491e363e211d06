package com.intellij.ide.remote;

/** The licence code's cache of projects; the host hands it in. */
public interface ProjectCache {
    ProjectHandle lookup(int keyHigh, int keyMid, short keyLow);
}
