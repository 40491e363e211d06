// Stand-in for the IDE platform's common data keys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;

public final class CommonDataKeys {
  public static final DataKey<Project> PROJECT = DataKey.create("project");
  public static final DataKey<Navigatable[]> NAVIGATABLE_ARRAY = DataKey.create("Navigatable.array");
  public static final DataKey<VirtualFile> VIRTUAL_FILE = DataKey.create("virtualFile");

  private CommonDataKeys() {
  }
}
