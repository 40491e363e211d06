// Stand-in for the IDE platform's show-diff action: the host has no diff window; the changes last asked for are kept.
package com.intellij.openapi.vcs.changes.actions.diff;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.changes.Change;

import java.util.ArrayList;
import java.util.List;

public final class ShowDiffAction {
  public static volatile List<Change> lastShown = List.of();

  private ShowDiffAction() {
  }

  public static void showDiffForChange(Project project, Iterable<Change> changes) {
    List<Change> shown = new ArrayList<>();
    changes.forEach(shown::add);
    lastShown = shown;
  }
}
