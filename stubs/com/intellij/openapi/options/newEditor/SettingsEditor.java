// Stand-in for the IDE platform's settings dialog content: the page it shows.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;

import javax.swing.JPanel;

public class SettingsEditor extends JPanel {
  private Configurable selected;

  public void select(Configurable configurable) {
    selected = configurable;
  }

  public Configurable getSelected() {
    return selected;
  }
}
