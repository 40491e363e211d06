// Stand-in for the IDE platform's remote graphics environment: no screen of its own, so no configuration is found.
package com.intellij.platform.impl.toolkit;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;

public class IdeGraphicsEnvironment {
  private static final IdeGraphicsEnvironment INSTANCE = new IdeGraphicsEnvironment();

  public static IdeGraphicsEnvironment getInstance() {
    return INSTANCE;
  }

  public GraphicsConfiguration findGraphicsConfigurationFor(Rectangle bounds) {
    return null;
  }
}
