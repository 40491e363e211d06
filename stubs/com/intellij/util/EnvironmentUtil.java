// Stand-in for the IDE platform's environment access: the process environment.
package com.intellij.util;

public final class EnvironmentUtil {
  private EnvironmentUtil() {
  }

  public static String getValue(String name) {
    return name == null || name.isEmpty() ? null : System.getenv(name);
  }
}
