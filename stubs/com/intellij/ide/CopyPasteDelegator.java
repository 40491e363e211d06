// Stand-in for the IDE platform's copy/paste delegator: the copy, cut and paste providers of the elements a view
// selects (they do nothing in the stand-in platform).
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;

public abstract class CopyPasteDelegator {
  private final CopyProvider copyProvider = context -> { };
  private final CutProvider cutProvider = context -> { };
  private final PasteProvider pasteProvider = context -> { };

  protected CopyPasteDelegator(Project project, JComponent keyReceiver) {
  }

  protected abstract PsiElement[] getSelectedElements(DataContext dataContext);

  public CopyProvider getCopyProvider() {
    return copyProvider;
  }

  public CutProvider getCutProvider() {
    return cutProvider;
  }

  public PasteProvider getPasteProvider() {
    return pasteProvider;
  }
}
