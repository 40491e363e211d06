package com.intellij.ide.remote;

/** Where a client's messages are sent. */
public interface AssetSource {
}
