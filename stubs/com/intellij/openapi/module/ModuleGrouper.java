// Stand-in for the IDE platform's module grouper: a project's modules (none in the stand-in platform).
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import java.util.List;

public class ModuleGrouper {
  public static ModuleGrouper instanceFor(Project project) {
    return new ModuleGrouper();
  }

  public List<Module> getAllModules() {
    return List.of();
  }
}
