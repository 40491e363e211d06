package com.intellij.ide.dialogs;

/** The state of a trial wizard; the states themselves are reached through hidden lookups. */
public interface X {
}
