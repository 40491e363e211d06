// Stand-in for the IDE platform's editor implementation: an editor without folds, of fixed line height and
// character width.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.project.Project;

import java.awt.Point;

public class EditorImpl implements Editor {
  private static final int LINE_HEIGHT = 16;
  private static final int CHAR_WIDTH = 8;
  private final Project project;

  public EditorImpl(Project project) {
    this.project = project;
  }

  @Override
  public Project getProject() {
    return project;
  }

  public LogicalPosition visualToLogicalPosition(VisualPosition position) {
    return new LogicalPosition(position.line, position.column, position.leansRight);
  }

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(point.y / LINE_HEIGHT, point.x / CHAR_WIDTH);
  }
}
