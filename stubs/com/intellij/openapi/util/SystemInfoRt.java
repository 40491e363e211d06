// Stand-in for the IDE platform's operating-system facts, read from os.name.
package com.intellij.openapi.util;

import java.util.Locale;

public final class SystemInfoRt {
  private static final String OS_NAME = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);

  public static final boolean isWindows = OS_NAME.startsWith("windows");
  public static final boolean isMac = OS_NAME.startsWith("mac");
  public static final boolean isLinux = OS_NAME.startsWith("linux");
  public static final boolean isUnix = !isWindows;

  private SystemInfoRt() {
  }
}
