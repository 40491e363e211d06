// Stand-in for the IDE platform's list: a plain Swing list.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  public JBList(ListModel<E> model) {
    super(model);
  }

  /** Items wider than the list are not expanded here. */
  public void setExpandableItemsEnabled(boolean enabled) {
  }
}
