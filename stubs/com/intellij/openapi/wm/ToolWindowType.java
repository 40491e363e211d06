// Stand-in for the IDE platform's ToolWindowType: how a tool window is shown.
package com.intellij.openapi.wm;

public enum ToolWindowType {
  DOCKED, FLOATING, SLIDING, WINDOWED
}
