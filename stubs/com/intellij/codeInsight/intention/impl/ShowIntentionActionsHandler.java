// Stand-in for the IDE platform's Alt+Enter handler: invokes the chosen intention on the file.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public final class ShowIntentionActionsHandler {
  private ShowIntentionActionsHandler() {
  }

  public static boolean chooseActionAndInvoke(PsiFile file, Editor editor, IntentionAction action, String text) {
    action.invoke(file.getProject(), editor, file);
    return true;
  }
}
