package com.intellij.ide.consent.core;

/** The registry of entries a consent property is built on. */
public class Registry<T> {
}
