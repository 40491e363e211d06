// Stand-in for the IDE platform's one-sided text diff viewer: one editor.
package com.intellij.diff.tools.util.side;

import com.intellij.diff.DiffViewer;
import com.intellij.openapi.editor.Editor;

public class OnesideTextDiffViewer implements DiffViewer {
  private final Editor editor;

  public OnesideTextDiffViewer(Editor editor) {
    this.editor = editor;
  }

  public Editor getEditor() {
    return editor;
  }
}
