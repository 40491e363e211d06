// Stand-in for the IDE platform's text attributes: a style and a foreground colour.
package com.intellij.ui;

import java.awt.Color;

public class SimpleTextAttributes {
  public static final int STYLE_PLAIN = 0;
  public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, null);
  /**
   * Plain gray here, while the platform takes this gray from the theme's inactive text colour.
   */
  public static final SimpleTextAttributes GRAY_ATTRIBUTES = new SimpleTextAttributes(STYLE_PLAIN, Color.GRAY);

  private final int style;
  private final Color foreground;

  public SimpleTextAttributes(int style, Color foreground) {
    this.style = style;
    this.foreground = foreground;
  }

  public int getStyle() {
    return style;
  }

  public Color getFgColor() {
    return foreground;
  }
}
