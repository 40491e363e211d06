// Stand-in for the IDE platform's diff processor of a changes view: steps through the view's changes.
package com.intellij.openapi.vcs.changes;

import com.intellij.diff.DiffViewer;
import com.intellij.diff.editor.DiffEditorViewer;

import java.util.List;

public abstract class ChangeViewDiffRequestProcessor implements DiffEditorViewer {
  /** A change of the view as the processor shows it. */
  public interface Wrapper {
  }

  public abstract List<? extends Wrapper> iterateAllChanges();

  public abstract Wrapper getCurrentChange();

  public abstract DiffViewer getActiveViewer();
}
