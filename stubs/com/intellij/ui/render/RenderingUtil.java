// Stand-in for the IDE platform's rendering keys: the custom selection background of a list.
package com.intellij.ui.render;

import com.intellij.openapi.util.Key;
import java.awt.Color;
import java.util.function.Supplier;

public final class RenderingUtil {
  public static final Key<Supplier<Color>> CUSTOM_SELECTION_BACKGROUND = Key.create("CUSTOM_SELECTION_BACKGROUND");

  private RenderingUtil() {
  }
}
