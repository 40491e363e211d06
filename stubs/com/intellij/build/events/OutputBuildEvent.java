// Stand-in for the IDE platform's build view (com.intellij.build): output of a build.
package com.intellij.build.events;

public interface OutputBuildEvent extends BuildEvent {
  boolean isStdOut();
}
