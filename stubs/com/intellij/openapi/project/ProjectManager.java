// Stand-in for the IDE platform's project manager (an application service): it holds the default project.
package com.intellij.openapi.project;

public class ProjectManager {
  private final Project defaultProject = new Project("Default");

  public Project getDefaultProject() {
    return defaultProject;
  }
}
