package com.intellij.ide.remote;

/** A string read from JSON for a property, with the property and the key it is read under. */
final class KeyedString {
    final String value;
    final CallTarget target;
    final long key;

    KeyedString(String value, CallTarget target, long key) {
        this.value = value;
        this.target = target;
        this.key = key;
    }
}
