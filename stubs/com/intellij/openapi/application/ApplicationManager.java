// Stand-in for the IDE platform's application holder.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static volatile Application application = new Application();

  public static Application getApplication() {
    return application;
  }

  public static void setApplication(Application value) {
    application = value;
  }
}
