// Stand-in for the IDE platform's group header separator of a list: a line with a caption.
package com.intellij.ui;

import java.awt.Insets;
import javax.swing.JSeparator;

public class GroupHeaderSeparator extends JSeparator {
  private String caption;

  public GroupHeaderSeparator(Insets labelInsets) {
    setBorder(javax.swing.BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom, labelInsets.right));
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setCaptionCentered(boolean captionCentered) {
  }

  public void setHideLine(boolean hideLine) {
    setVisible(!hideLine || caption != null);
  }
}
