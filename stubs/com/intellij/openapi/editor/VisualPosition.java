// Stand-in for the IDE platform's visual position: a line and column as shown, folds counted.
package com.intellij.openapi.editor;

public final class VisualPosition {
  public final int line;
  public final int column;
  public final boolean leansRight;

  public VisualPosition(int line, int column, boolean leansRight) {
    this.line = line;
    this.column = column;
    this.leansRight = leansRight;
  }
}
