// Stand-in for the IDE platform's viewer shown in a diff file editor.
package com.intellij.diff.editor;

public interface DiffEditorViewer {
}
