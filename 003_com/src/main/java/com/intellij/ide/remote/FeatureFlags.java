package com.intellij.ide.remote;

/** The features a licence is checked for. */
public final class FeatureFlags {
}
