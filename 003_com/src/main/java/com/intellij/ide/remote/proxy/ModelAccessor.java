package com.intellij.ide.remote.proxy;

import com.intellij.ide.dialogs.Descriptor;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** Gives access to a remote model: the project kind it describes, and its properties by key. */
public interface ModelAccessor {
    Descriptor getDescriptor(long key);

    void setValue(PropertyKey propKey, Object value, long key);

    Object getValue(long key, PropertyKey propKey);

    Subscription transform(long key, PropertyKey propKey, PropertyKey stateKey, Function f);

    Subscription transformBinary(long key, PropertyKey propKey0, PropertyKey propKey1, PropertyKey stateKey, BiFunction f);

    Subscription subscribe(long key, PropertyKey propKey, Consumer consumer);

    Subscription subscribeFiltered(int keyHigh, int keyMid, PropertyKey handlerKey, short keyLow, PropertyKey selected,
            Consumer consumer);
}
