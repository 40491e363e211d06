package com.intellij.ide.remote.proxy.model;

/** The remote model of a process. */
public interface ProcessModel {
}
