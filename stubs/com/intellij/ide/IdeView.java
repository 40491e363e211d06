// Stand-in for the IDE platform's IDE view: the directories a new file would go into.
package com.intellij.ide;

import com.intellij.psi.PsiDirectory;

public interface IdeView {
  PsiDirectory[] getDirectories();
}
