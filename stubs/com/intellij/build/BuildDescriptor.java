// Stand-in for the IDE platform's build view (com.intellij.build): what a build is: id, title, folder, start time.
package com.intellij.build;

public interface BuildDescriptor {
  Object getId();

  String getTitle();

  String getWorkingDir();

  long getStartTime();
}
