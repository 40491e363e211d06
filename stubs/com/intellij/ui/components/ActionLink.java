// Stand-in for the IDE platform's link that runs an action listener.
package com.intellij.ui.components;

import javax.swing.JButton;
import java.awt.event.ActionListener;

public class ActionLink extends JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    addActionListener(listener);
  }

  public void setExternalLinkIcon() {
    setIcon(com.intellij.icons.AllIcons.Ide.External_link_arrow);
    setHorizontalTextPosition(LEADING);
  }
}
