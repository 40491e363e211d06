// Stand-in for the IDE platform's application manager for the IDE's own code: the application with restart.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

public final class ApplicationManagerEx {
  private ApplicationManagerEx() {
  }

  public static Application getApplicationEx() {
    return ApplicationManager.getApplication();
  }
}
