// Stand-in for the IDE platform's PSI file or directory: an element standing for a virtual file.
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFileSystemItem extends PsiElement {
  VirtualFile getVirtualFile();
}
