// Stand-in for the IDE platform's theme colors: a named color is the Swing default of that name, else the fallback.
package com.intellij.ui;

import javax.swing.UIManager;
import java.awt.Color;

public class JBColor extends Color {
  public static final Color PanelBackground = new JBColor(new Color(0xF2F2F2));
  public static final JBColor PINK = new JBColor(Color.PINK);

  public JBColor(Color color) {
    super(color.getRGB(), true);
  }

  /** The light theme's colour (the only theme here). */
  public JBColor(Color light, Color dark) {
    this(light);
  }

  public static JBColor namedColor(String name, Color fallback) {
    Color color = UIManager.getColor(name);
    return new JBColor(color != null ? color : fallback);
  }

  public static Color background() {
    return Color.WHITE;
  }

  public static Color border() {
    return Color.LIGHT_GRAY;
  }

  public static Color foreground() {
    return Color.BLACK;
  }
}
