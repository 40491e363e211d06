// Stand-in for the IDE platform's tool window manager implementation: the host's own tool windows (none here).
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;

public abstract class ToolWindowManagerImpl extends ToolWindowManager {
  protected ToolWindowManagerImpl(Project project) {
  }

  public ToolWindow getToolWindow(String id) {
    return null;
  }

  public abstract void activateToolWindow(String id, Runnable runnable, boolean autoFocusContents);
}
