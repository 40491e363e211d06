// Stand-in for the IDE platform's scale context: one scale (no scaling here).
package com.intellij.ui.scale;

public final class ScaleContext {
  private ScaleContext() {
  }

  public static ScaleContext create() {
    return new ScaleContext();
  }
}
