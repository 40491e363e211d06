package com.jetbrains.codeWithMe.model;

/** The callers' other name for the one hidden member lookup, {@link MethodBridge}. */
public final class ReflectionLookup extends MethodBridge {
    private ReflectionLookup() {
    }
}
