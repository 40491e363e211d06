// Stand-in for the IDE platform's empty action: a placeholder doing nothing.
package com.intellij.openapi.actionSystem;

public class EmptyAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
