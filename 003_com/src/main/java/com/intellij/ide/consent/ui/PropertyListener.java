package com.intellij.ide.consent.ui;

/** Hears a consent property change. */
public interface PropertyListener {
}
