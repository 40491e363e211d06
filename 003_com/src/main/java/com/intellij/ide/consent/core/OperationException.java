package com.intellij.ide.consent.core;

/** The failure of a consent property's request. */
public class OperationException extends Exception {
}
