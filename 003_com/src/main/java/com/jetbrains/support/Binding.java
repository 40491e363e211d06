package com.jetbrains.support;

import com.jetbrains.bundled.crypto.core.signature.encoding.Identifier;

/** A digest bound to the identifier of its algorithm; both are read through the hidden member lookup. */
public class Binding<T> {
    private final T digest;
    private final Identifier identifier;

    public Binding(T digest, Identifier identifier) {
        this.digest = digest;
        this.identifier = identifier;
    }
}
