package com.intellij.ide.consent.core;

/** What a consent property is bound to. */
public class Target {
}
