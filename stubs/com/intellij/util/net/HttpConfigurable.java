// Stand-in for the IDE platform's HTTP proxy settings.
package com.intellij.util.net;

import javax.swing.JComponent;

public class HttpConfigurable {
  /** Would show the proxy settings over the component; the stand-in host has none to edit, so nothing changes. */
  public static boolean editConfigurable(JComponent parent) {
    return false;
  }
}
