// Stand-in for the IDE platform's PSI file: a file of a project, in its directory.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiFileSystemItem {
  Project getProject();

  default PsiDirectory getContainingDirectory() {
    return null;
  }

  @Override
  default VirtualFile getVirtualFile() {
    return null;
  }

  @Override
  default PsiFile getContainingFile() {
    return this;
  }
}
