package com.intellij.ide.cache;

/** A licence entry a loader checks. */
public class LicenseEntry {
}
