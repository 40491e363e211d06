package com.intellij.ide.remote;

import org.jetbrains.annotations.Nullable;

/** Receives what {@link ReflectiveJsonReader} streams; each call answers whether reading goes on. */
interface JsonVisitor {
    boolean visitProperty(String name, int keyHigh, String value, int keyMid, short keyLow);

    boolean enter(long key, String name);

    boolean exit(long key, String name);

    boolean enterNested(long key, String name);

    boolean release(@Nullable int keyHigh, int keyMid, short keyLow, @Nullable String name);
}
