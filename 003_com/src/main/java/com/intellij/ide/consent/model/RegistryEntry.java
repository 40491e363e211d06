package com.intellij.ide.consent.model;

/** One entry of a consent property's registry. */
public class RegistryEntry {
}
