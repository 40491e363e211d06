// Stand-in for the IDE platform's settings dialogs; here they open nothing and report the request as done.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil INSTANCE = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return INSTANCE;
  }

  public boolean editConfigurable(Project project, Configurable configurable) {
    return true;
  }

  public void showSettingsDialog(Project project, ConfigurableGroup... groups) {
  }
}
