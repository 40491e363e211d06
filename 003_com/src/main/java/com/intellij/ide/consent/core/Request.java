package com.intellij.ide.consent.core;

/** A request a consent property sends for a value. */
public class Request {
}
