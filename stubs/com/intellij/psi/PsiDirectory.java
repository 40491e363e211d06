// Stand-in for the IDE platform's PSI directory.
package com.intellij.psi;

public interface PsiDirectory extends PsiFileSystemItem {
  @Override
  default PsiFile getContainingFile() {
    return null;
  }
}
