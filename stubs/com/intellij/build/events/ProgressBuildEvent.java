// Stand-in for the IDE platform's build view (com.intellij.build): progress of a step.
package com.intellij.build.events;

public interface ProgressBuildEvent extends BuildEvent {
  long getTotal();

  long getProgress();

  String getUnit();
}
