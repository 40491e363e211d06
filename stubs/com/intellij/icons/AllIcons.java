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

  public static final class Ide {
    public static final Icon External_link_arrow = new ImageIcon();

    private Ide() {
    }
  }

  public static final class Plugins {
    public static final Icon Disabled = new ImageIcon();
    public static final Icon PluginLogo = new ImageIcon();

    private Plugins() {
    }
  }

  public static final class General {
    public static final Icon BalloonError = new ImageIcon();
    public static final Icon InspectionsOK = new ImageIcon();
    public static final Icon BalloonInformation = new ImageIcon();
    public static final Icon GearPlain = new ImageIcon();
    public static final Icon NotificationWarning = new ImageIcon();
    public static final Icon SuccessLogin = new ImageIcon();

    private General() {
    }
  }
}
