// Stand-in for the IDE platform's action toolbar.
package com.intellij.openapi.actionSystem;

public interface ActionToolbar {
  java.awt.Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new java.awt.Dimension(22, 22);

  void updateActionsImmediately();

  /** The toolbar a component lies in, if any. */
  static ActionToolbar findToolbarBy(java.awt.Component component) {
    for (java.awt.Component c = component; c != null; c = c.getParent()) {
      if (c instanceof ActionToolbar toolbar) return toolbar;
    }
    return null;
  }
}
