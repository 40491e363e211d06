// Stand-in for the IDE platform's file editor showing a diff viewer.
package com.intellij.diff.editor;

import com.intellij.openapi.fileEditor.FileEditor;

public class DiffEditorViewerFileEditor implements FileEditor {
  private final DiffEditorViewer editorViewer;

  public DiffEditorViewerFileEditor(DiffEditorViewer editorViewer) {
    this.editorViewer = editorViewer;
  }

  public DiffEditorViewer getEditorViewer() {
    return editorViewer;
  }
}
