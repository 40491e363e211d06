// Stand-in for the IDE platform's file editor: the editor a file is opened in.
package com.intellij.openapi.fileEditor;

public interface FileEditor {
}
