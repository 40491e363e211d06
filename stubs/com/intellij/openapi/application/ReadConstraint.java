// Stand-in for the IDE platform's read action constraint (the stand-in platform has none to wait for).
package com.intellij.openapi.application;

import com.intellij.openapi.project.Project;

public final class ReadConstraint {
  private ReadConstraint() {
  }

  public static ReadConstraint withDocumentsCommitted(Project project) {
    return new ReadConstraint();
  }
}
