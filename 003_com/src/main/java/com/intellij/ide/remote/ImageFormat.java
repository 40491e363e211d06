package com.intellij.ide.remote;

/** Licence data that can be shown to the user. */
public interface ImageFormat {
}
