// Stand-in for the IDE platform's module helpers: the module of an element (the stand-in platform has no module index).
package com.intellij.openapi.module;

import com.intellij.psi.PsiElement;

public final class ModuleUtilCore {
  private ModuleUtilCore() {
  }

  public static Module findModuleForPsiElement(PsiElement element) {
    return null;
  }
}
