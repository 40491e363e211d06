// Stand-in for the IDE platform's agreement document version: major.minor.
package com.intellij.ide.gdpr;

public record Version(int major, int minor) {
  @Override
  public String toString() {
    return major + "." + minor;
  }
}
