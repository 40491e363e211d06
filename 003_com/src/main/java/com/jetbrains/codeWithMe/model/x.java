package com.jetbrains.codeWithMe.model;

/** The callers' other name for the one hidden member lookup, {@link MethodBridge}. */
public final class x extends MethodBridge {
    private x() {
    }
}
