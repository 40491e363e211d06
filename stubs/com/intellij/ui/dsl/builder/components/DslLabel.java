// Stand-in for the IDE platform's UI DSL label: a read-only HTML pane.
package com.intellij.ui.dsl.builder.components;

import javax.swing.JEditorPane;

public class DslLabel extends JEditorPane {
  public DslLabel(DslLabelType type) {
    super("text/html", "");
    setEditable(false);
    setOpaque(false);
  }
}
