// Stand-in for the IDE platform's check box: a Swing check box that can show an icon after its text.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox(String text) {
    super(text);
  }

  public void setTextIcon(Icon icon) {
    putClientProperty("JBCheckBox.textIcon", icon);
  }
}
