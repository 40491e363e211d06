package com.intellij.ide.remote.proxy.model;

/** The remote model of the application. */
public interface ApplicationModel {
}
