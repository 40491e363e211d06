// Stand-in for the IDE platform's window manager: the first visible frame.
package com.intellij.openapi.wm.ex;

import java.awt.Frame;
import javax.swing.JFrame;

public class WindowManagerEx {
  private static final WindowManagerEx INSTANCE = new WindowManagerEx();

  public static WindowManagerEx getInstanceEx() {
    return INSTANCE;
  }

  public JFrame findVisibleFrame() {
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof JFrame && frame.isVisible()) return (JFrame)frame;
    }
    return null;
  }
}
