// Stand-in for the IDE platform's group that wraps another group.
package com.intellij.openapi.actionSystem;

public class ActionGroupWrapper extends ActionGroup {
  private final ActionGroup delegate;

  public ActionGroupWrapper(ActionGroup delegate) {
    this.delegate = delegate;
  }

  public ActionGroup getDelegate() {
    return delegate;
  }

  @Override
  public AnAction[] getChildren(AnActionEvent e) {
    return delegate.getChildren(e);
  }
}
