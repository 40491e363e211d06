// Stand-in for the IDE platform's file editor navigatable: a place in a file the IDE can reopen.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.vfs.VirtualFile;

public interface FileEditorNavigatable {
  VirtualFile getFile();
}
