// Stand-in for the IDE platform's status bar progress panel: the client property marking its fake balloon.
package com.intellij.openapi.wm.impl.status;

public final class InfoAndProgressPanel {
  public static final String FAKE_BALLOON = "FAKE_BALLOON";
}
