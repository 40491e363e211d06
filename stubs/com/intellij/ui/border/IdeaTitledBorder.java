// Stand-in for the IDE platform's titled border: a title with inner and outer insets.
package com.intellij.ui.border;

import javax.swing.border.TitledBorder;
import java.awt.Insets;

public class IdeaTitledBorder extends TitledBorder {
  private final Insets insideInsets;
  private final Insets outsideInsets;

  public IdeaTitledBorder(String title, Insets insideInsets, Insets outsideInsets) {
    super(title);
    this.insideInsets = insideInsets;
    this.outsideInsets = outsideInsets;
  }

  public Insets getInsideInsets() {
    return insideInsets;
  }

  public Insets getOutsideInsets() {
    return outsideInsets;
  }
}
