package com.intellij.ide.remote;

/** What a remote proxy stands for. */
public interface RemoteTarget {
}
