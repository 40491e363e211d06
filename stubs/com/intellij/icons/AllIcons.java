// Stand-in for the IDE platform's icon set: empty icons under the names the project uses.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AllIcons {
  private AllIcons() {
  }

  public static final class Debugger {
    public static final Icon Console = new ImageIcon();

    private Debugger() {
    }
  }

  public static final class General {
    public static final Icon BalloonError = new ImageIcon();
    public static final Icon InspectionsOK = new ImageIcon();
    public static final Icon BalloonInformation = new ImageIcon();

    private General() {
    }
  }
}
