// Stand-in for the IDE platform's logical position: a line and column of a document.
package com.intellij.openapi.editor;

public final class LogicalPosition {
  public final int line;
  public final int column;
  public final boolean leansForward;

  public LogicalPosition(int line, int column) {
    this(line, column, false);
  }

  public LogicalPosition(int line, int column, boolean leansForward) {
    this.line = line;
    this.column = column;
    this.leansForward = leansForward;
  }
}
