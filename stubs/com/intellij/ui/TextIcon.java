// Stand-in for the IDE platform's text icon: the text drawn on a rounded background.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.Icon;

public class TextIcon implements Icon {
  private final String text;
  private final Color foreground;
  private final Color background;
  private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
  private int round;
  private Insets insets = new Insets(0, 0, 0, 0);

  public TextIcon(String text, Color foreground, Color background, int margin) {
    this.text = text;
    this.foreground = foreground;
    this.background = background;
  }

  public void setFont(Font font) {
    this.font = font;
  }

  public void setRound(int round) {
    this.round = round;
  }

  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(background);
    g.fillRoundRect(x, y, getIconWidth(), getIconHeight(), round, round);
    g.setFont(font);
    g.setColor(foreground);
    g.drawString(text, x + insets.left, y + insets.top + g.getFontMetrics().getAscent());
  }

  @Override
  public int getIconWidth() {
    return metrics().stringWidth(text) + insets.left + insets.right;
  }

  @Override
  public int getIconHeight() {
    return metrics().getHeight() + insets.top + insets.bottom;
  }

  private FontMetrics metrics() {
    return new java.awt.Canvas().getFontMetrics(font);
  }
}
