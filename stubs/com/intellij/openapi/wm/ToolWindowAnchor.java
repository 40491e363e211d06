// Stand-in for the IDE platform's ToolWindowAnchor: the side of the frame a tool window is docked at.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor {
  LEFT, RIGHT, TOP, BOTTOM
}
