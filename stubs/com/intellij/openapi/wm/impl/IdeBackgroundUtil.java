// Stand-in for the IDE platform's background image helper: the key that keeps a component free of it.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.util.Key;

public final class IdeBackgroundUtil {
  public static final Key<Boolean> NO_BACKGROUND = Key.create("SUPPRESS_BACKGROUND");

  private IdeBackgroundUtil() {
  }
}
