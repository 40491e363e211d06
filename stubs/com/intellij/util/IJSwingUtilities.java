// Stand-in for the IDE platform's Swing utilities: a component tree takes the current look and feel.
package com.intellij.util;

import javax.swing.SwingUtilities;
import java.awt.Component;

public final class IJSwingUtilities {
  public static void updateComponentTreeUI(Component component) {
    if (component != null) SwingUtilities.updateComponentTreeUI(component);
  }
}
