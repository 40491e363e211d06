// Stand-in for the IDE platform's project manager (an application service): the default project and the open ones.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private final Project defaultProject = new Project("Default");
  private final List<Project> openProjects = new CopyOnWriteArrayList<>();

  public Project getDefaultProject() {
    return defaultProject;
  }

  public List<Project> getOpenProjects() {
    return openProjects;
  }
}
