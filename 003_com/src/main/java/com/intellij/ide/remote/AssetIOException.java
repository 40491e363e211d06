package com.intellij.ide.remote;

import java.io.IOException;

/** A message could not be sent. */
public class AssetIOException extends IOException {
    public AssetIOException(String message) {
        super(message);
    }
}
