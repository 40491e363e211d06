// Stand-in for the IDE platform's paths: the config folder is the system property idea.config.path, else
// ~/.config/remote-dev.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {
  }

  public static Path getConfigDir() {
    String configured = System.getProperty("idea.config.path");
    return configured != null ? Path.of(configured) : Path.of(System.getProperty("user.home"), ".config", "remote-dev");
  }
}
