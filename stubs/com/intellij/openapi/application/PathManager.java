// Stand-in for the IDE platform's paths: the config folder is the system property idea.config.path, else
// ~/.config/remote-dev; logs in idea.log.path, else its log folder.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() {
  }

  public static Path getConfigDir() {
    String configured = System.getProperty("idea.config.path");
    return configured != null ? Path.of(configured) : Path.of(System.getProperty("user.home"), ".config", "remote-dev");
  }

  public static String getConfigPath() {
    return getConfigDir().toString();
  }

  public static String getLogPath() {
    String configured = System.getProperty("idea.log.path");
    return configured != null ? configured : getConfigDir().resolve("log").toString();
  }
}
