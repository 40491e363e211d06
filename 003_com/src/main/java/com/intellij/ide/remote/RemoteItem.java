package com.intellij.ide.remote;

/** An item a remote proxy lists. */
public interface RemoteItem {
}
