// Stand-in for the IDE platform's changes tree node: a tree node holding a change, a change list, a file path or a
// group tag (a String), shown as its text.
package com.intellij.openapi.vcs.changes.ui;

import javax.swing.tree.DefaultMutableTreeNode;

public class ChangesBrowserNode<T> extends DefaultMutableTreeNode {
  public ChangesBrowserNode(T userObject) {
    super(userObject);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T getUserObject() {
    return (T)super.getUserObject();
  }

  @Override
  public ChangesBrowserNode<?> getParent() {
    return (ChangesBrowserNode<?>)super.getParent();
  }

  public String getTextPresentation() {
    return String.valueOf(getUserObject());
  }
}
