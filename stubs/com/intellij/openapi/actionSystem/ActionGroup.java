// Stand-in for the IDE platform's action group: an action holding other actions (none unless a subclass says).
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  protected ActionGroup() {
  }

  protected ActionGroup(String templateText) {
    super(templateText);
  }

  public AnAction[] getChildren(AnActionEvent e) {
    return new AnAction[0];
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
