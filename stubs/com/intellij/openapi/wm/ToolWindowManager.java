// Stand-in for the IDE platform's tool window manager of a project (a project service).
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;

public abstract class ToolWindowManager {
  public static ToolWindowManager getInstance(Project project) {
    return project.getService(ToolWindowManager.class);
  }

  public abstract boolean isActiveToolWindow(String id);

  public abstract void showToolWindow(String id);

  public abstract void hideToolWindow(String id, boolean moveFocus);

  public abstract void unregisterToolWindow(String id);
}
