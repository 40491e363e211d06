package com.intellij.ide.remote;

/** An item of the remote licence model that handles actions on state of type T. */
public interface ItemActionHandler<T> {
}
