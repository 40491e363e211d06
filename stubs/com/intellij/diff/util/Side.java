// Stand-in for the IDE platform's side of a two-sided diff.
package com.intellij.diff.util;

public enum Side {
  LEFT, RIGHT;

  public int getIndex() {
    return ordinal();
  }
}
