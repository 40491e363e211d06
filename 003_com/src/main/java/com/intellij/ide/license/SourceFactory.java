package com.intellij.ide.license;

/** Creates the licence sources of a product. */
public interface SourceFactory {
}
