// Stand-in for the IDE platform's border known by a name.
package com.intellij.ui.border;

import javax.swing.border.EmptyBorder;
import java.awt.Insets;

public class NamedBorder extends EmptyBorder {
  private final String name;

  public NamedBorder(String name, Insets insets) {
    super(insets);
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
