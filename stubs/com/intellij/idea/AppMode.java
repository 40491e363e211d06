// Stand-in for the IDE platform's application mode: a remote-development host when the system property
// "remote.dev.host" is true.
package com.intellij.idea;

public final class AppMode {
  private AppMode() {
  }

  public static boolean isRemoteDevHost() {
    return Boolean.getBoolean("remote.dev.host");
  }
}
