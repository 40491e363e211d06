// Stand-in for the IDE platform's editor: an editor of a project's document.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

public interface Editor {
  Project getProject();
}
