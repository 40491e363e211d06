package com.intellij.ide.remote;

/** A project the licence code keeps state for. */
public interface ProjectHandle {
}
