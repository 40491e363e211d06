package com.intellij.ide.remote.proxy.model;

/** The remote model of a project. */
public interface ProjectModel {
}
