package com.intellij.ide.remote.proxy.model;

/** The remote model of a window. */
public interface WindowModel {
}
