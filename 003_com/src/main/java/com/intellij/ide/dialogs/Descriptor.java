package com.intellij.ide.dialogs;

/** The kind of project a remote session describes; its kinds are reached through the hidden lookup. */
public enum Descriptor {
}
