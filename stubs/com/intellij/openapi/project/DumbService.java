// Stand-in for the IDE platform's dumb mode service: the stand-in platform never indexes, so everything is usable.
package com.intellij.openapi.project;

public class DumbService {
  private static final DumbService INSTANCE = new DumbService();

  public static DumbService getInstance(Project project) {
    return INSTANCE;
  }

  public boolean isUsableInCurrentContext(Object object) {
    return true;
  }
}
