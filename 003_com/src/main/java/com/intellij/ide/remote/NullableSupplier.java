package com.intellij.ide.remote;

import java.util.function.Supplier;

/** Supplies a value that may be missing. */
public final class NullableSupplier<T> implements Supplier<T> {
    private final Supplier<? extends T> supplier;

    public NullableSupplier(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public T get() {
        return supplier.get();
    }
}
