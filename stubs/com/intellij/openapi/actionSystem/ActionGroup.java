// Stand-in for the IDE platform's action group: an action holding other actions.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
