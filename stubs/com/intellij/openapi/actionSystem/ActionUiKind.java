// Stand-in for the IDE platform's kind of UI an action is invoked from.
package com.intellij.openapi.actionSystem;

public interface ActionUiKind {
  ActionUiKind NONE = new ActionUiKind() { };
  ActionUiKind POPUP = new ActionUiKind() { };
  ActionUiKind TOOLBAR = new ActionUiKind() { };
}
