// Stand-in for the IDE platform's content: one tab of a tool window, with its name and component.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface Content {
  String getDisplayName();

  JComponent getComponent();
}
