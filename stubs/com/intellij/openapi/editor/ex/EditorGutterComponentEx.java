// Stand-in for the IDE platform's editor gutter: the component beside an editor's text.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;

import javax.swing.JComponent;

public abstract class EditorGutterComponentEx extends JComponent {
  public abstract Editor getEditor();
}
