// Stand-in for the IDE platform's PSI helpers: the PSI item of a virtual file (the stand-in platform parses none).
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileSystemItem;

public final class PsiUtilCore {
  private PsiUtilCore() {
  }

  public static PsiFileSystemItem findFileSystemItem(Project project, VirtualFile file) {
    return null;
  }
}
