// Stand-in for the IDE platform's application holder: one application, which the host may replace.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static volatile Application application = new Application();

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return application;
  }

  public static void setApplication(Application application) {
    ApplicationManager.application = application;
  }
}
