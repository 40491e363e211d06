// Stand-in for the IDE platform's theme fonts: derived from the Swing label font (no scaling here).
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont regular() {
    return label();
  }

  public static JBFont medium() {
    return label().deriveFont(label().getSize2D() - 1);
  }

  public static JBFont h1() {
    return label().deriveFont(Font.BOLD, label().getSize2D() + 7);
  }

  @Override
  public JBFont deriveFont(float size) {
    return new JBFont(super.deriveFont(size));
  }

  @Override
  public JBFont deriveFont(int style, float size) {
    return new JBFont(super.deriveFont(style, size));
  }

  @Override
  public JBFont deriveFont(int style) {
    return new JBFont(super.deriveFont(style));
  }
}
