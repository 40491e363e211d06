// Stand-in for the IDE platform's antialiasing setting: greyscale text antialiasing in editor and UI.
package com.intellij.ide.ui;

import java.awt.RenderingHints;

public final class AntialiasingType {
  private AntialiasingType() {
  }

  public static Object getKeyForCurrentScope(boolean inEditor) {
    return RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
  }
}
