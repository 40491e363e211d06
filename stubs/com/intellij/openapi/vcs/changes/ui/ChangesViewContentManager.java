// Stand-in for the IDE platform's changes view content manager: the host shows no changes tool window, so no tab
// content is found.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.project.Project;
import com.intellij.ui.content.Content;

public final class ChangesViewContentManager {
  private static final ChangesViewContentManager INSTANCE = new ChangesViewContentManager();

  public static ChangesViewContentManager getInstance(Project project) {
    return INSTANCE;
  }

  public Content findContent(String tabName) {
    return null;
  }
}
