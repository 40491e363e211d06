package com.intellij.ide.licensing;

/** Processes the licence entries of a loader. */
public interface EntryProcessor {
}
