// Stand-in for the IDE platform's PSI element: a piece of a project's code, in a file.
package com.intellij.psi;

public interface PsiElement {
  PsiFile getContainingFile();
}
