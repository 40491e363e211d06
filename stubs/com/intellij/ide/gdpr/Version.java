// Stand-in for the IDE platform's agreement document version: major.minor (negative when unknown).
package com.intellij.ide.gdpr;

public record Version(int major, int minor) {
  public boolean isUnknown() {
    return major < 0 || minor < 0;
  }

  @Override
  public String toString() {
    return major + "." + minor;
  }
}
