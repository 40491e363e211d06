// Stand-in for the IDE platform's PSI helpers: the file an editor shows, kept in the editor's user data.
package com.intellij.psi.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;

public final class PsiUtilBase {
  public static final Key<PsiFile> PSI_FILE = Key.create("editor.psi.file");

  private PsiUtilBase() {
  }

  public static PsiFile getPsiFileInEditor(Editor editor, Project project) {
    return editor.getUserData(PSI_FILE);
  }
}
