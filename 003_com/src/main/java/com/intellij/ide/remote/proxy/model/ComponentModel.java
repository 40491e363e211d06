package com.intellij.ide.remote.proxy.model;

/** The remote model of a component. */
public interface ComponentModel {
}
