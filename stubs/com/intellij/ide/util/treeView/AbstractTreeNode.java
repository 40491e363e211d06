// Stand-in for the IDE platform's tree node: a node of a tree view holding a value.
package com.intellij.ide.util.treeView;

public abstract class AbstractTreeNode<T> {
  private final T value;

  protected AbstractTreeNode(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
