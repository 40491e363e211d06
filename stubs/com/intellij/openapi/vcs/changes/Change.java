// Stand-in for the IDE platform's VCS change: one changed file, by its path.
package com.intellij.openapi.vcs.changes;

public class Change {
  private final String path;

  public Change(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  @Override
  public String toString() {
    return path;
  }
}
