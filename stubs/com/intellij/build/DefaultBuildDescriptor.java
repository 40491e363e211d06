// Stand-in for the IDE platform's build view (com.intellij.build): a build descriptor with the build tool window's options.
package com.intellij.build;

public class DefaultBuildDescriptor implements BuildDescriptor {
  private final Object id;
  private final String title;
  private final String workingDir;
  private final long startTime;
  /**
   * These three options are fixed here, whereas the platform's class lets a caller change them
   * through setters.
   */
  private final boolean activateToolWindowWhenAdded = false;
  private final boolean activateToolWindowWhenFailed = true;
  private final boolean autoFocusContent = false;

  public DefaultBuildDescriptor(Object id, String title, String workingDir, long startTime) {
    this.id = id;
    this.title = title;
    this.workingDir = workingDir;
    this.startTime = startTime;
  }

  @Override
  public Object getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getWorkingDir() {
    return workingDir;
  }

  @Override
  public long getStartTime() {
    return startTime;
  }

  public boolean isActivateToolWindowWhenAdded() {
    return activateToolWindowWhenAdded;
  }

  public boolean isActivateToolWindowWhenFailed() {
    return activateToolWindowWhenFailed;
  }

  public boolean isAutoFocusContent() {
    return autoFocusContent;
  }
}
