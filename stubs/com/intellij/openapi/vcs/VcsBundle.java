// Stand-in for the IDE platform's VCS message bundle: no bundle is in the project, a message reads as its key.
package com.intellij.openapi.vcs;

public final class VcsBundle {
  private VcsBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
