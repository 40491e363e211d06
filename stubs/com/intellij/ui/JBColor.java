// Stand-in for the IDE platform's theme colors: a named color is the Swing default of that name, else the fallback.
package com.intellij.ui;

import javax.swing.UIManager;
import java.awt.Color;

public class JBColor extends Color {
  public static final Color PanelBackground = new JBColor(new Color(0xF2F2F2));

  public JBColor(Color color) {
    super(color.getRGB(), true);
  }

  public static Color namedColor(String name, Color fallback) {
    Color color = UIManager.getColor(name);
    return color != null ? color : fallback;
  }

  public static Color foreground() {
    return Color.BLACK;
  }
}
