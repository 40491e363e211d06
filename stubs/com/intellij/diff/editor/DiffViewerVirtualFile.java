// Stand-in for the IDE platform's diff virtual file: a file whose editor is a diff viewer.
package com.intellij.diff.editor;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class DiffViewerVirtualFile extends VirtualFile {
  protected DiffViewerVirtualFile(String name) {
    super(name);
  }
}
