// Stand-in for the IDE platform's radio button UI of the dark theme: where a radio button's text starts.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class DarculaRadioButtonUI extends MetalRadioButtonUI {
  public Rectangle getTextRect(AbstractButton button) {
    return new Rectangle(button.getInsets().left + getDefaultIcon().getIconWidth() + button.getIconTextGap(), 0, 0, 0);
  }
}
