// Stand-in for the IDE platform's ToolWindowContentUiType: how a tool window shows its contents.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType {
  TABBED, COMBO
}
