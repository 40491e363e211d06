// Stand-in for the IDE platform's editor implementation: an editor without folds, of fixed line height and
// character width.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.VisualPosition;
import com.intellij.openapi.project.Project;

import com.intellij.openapi.editor.EditorKind;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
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

  /**
   * Copies line and column as given, so the mapping ignores folds and soft wraps; leansRight
   * becomes leansForward.
   */
  public LogicalPosition visualToLogicalPosition(VisualPosition position) {
    return new LogicalPosition(position.line, position.column, position.leansRight);
  }

  private final EditorComponentImpl contentComponent = new EditorComponentImpl(this);
  private final JScrollPane scrollPane = new JScrollPane(contentComponent);
  private final JComponent component = new javax.swing.JPanel(new java.awt.BorderLayout());
  {
    component.add(scrollPane);
  }
  private EditorKind editorKind = EditorKind.MAIN_EDITOR;
  private boolean paintingSuppressed;

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public JComponent getComponent() {
    return component;
  }

  public EditorComponentImpl getContentComponent() {
    return contentComponent;
  }

  public EditorKind getEditorKind() {
    return editorKind;
  }

  public void setEditorKind(EditorKind kind) {
    editorKind = kind;
  }

  public void suppressPainting(boolean suppress) {
    paintingSuppressed = suppress;
  }

  public boolean isPaintingSuppressed() {
    return paintingSuppressed;
  }

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(point.y / LINE_HEIGHT, point.x / CHAR_WIDTH);
  }
}
