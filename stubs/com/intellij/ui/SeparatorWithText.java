// Stand-in for the IDE platform's separator with a caption: a titled line.
package com.intellij.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class SeparatorWithText extends JComponent {
  private final TitledBorder border = BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.LIGHT_GRAY), "");

  public SeparatorWithText() {
    setBorder(border);
  }

  public void setCaption(String caption) {
    border.setTitle(caption);
  }

  public void setCaptionCentered(boolean captionCentered) {
    border.setTitleJustification(captionCentered ? TitledBorder.CENTER : TitledBorder.LEADING);
  }
}
