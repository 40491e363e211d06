package com.intellij.ide.consent.ui;

/** Is given a consent property's new value. */
public interface PropertyObserver {
}
