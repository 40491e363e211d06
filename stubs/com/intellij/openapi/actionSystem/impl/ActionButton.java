// Stand-in for the IDE platform's toolbar action button: the presentation key that hides the dropdown arrow.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.util.Key;
import javax.swing.JComponent;

public class ActionButton extends JComponent {
  public static final Key<Boolean> HIDE_DROPDOWN_ICON = Key.create("HIDE_DROPDOWN_ICON");
}
