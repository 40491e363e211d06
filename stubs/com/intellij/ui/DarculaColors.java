// Stand-in for the IDE platform's dark theme colours.
package com.intellij.ui;

import java.awt.Color;

public final class DarculaColors {
  public static final Color BLUE = new Color(0x589DF6);
  public static final Color RED = new Color(0xFA6675);

  private DarculaColors() {
  }
}
