// Stand-in for the IDE platform's listener told when the default project has been created.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.project.Project;

public interface DefaultProjectListener {
  void defaultProjectImplCreated(Project defaultProject);
}
