package com.jetbrains.support;

/**
 * A value bound to what goes with it: a digest to the identifier of its algorithm, a licence-server response to
 * whether it was sent with headers; both are read through the hidden member lookup.
 */
public class Binding<T> {
    private final T digest;
    private final Object identifier;

    public Binding(T digest, Object identifier) {
        this.digest = digest;
        this.identifier = identifier;
    }
}
