// Stand-in for the IDE platform's build view (com.intellij.build): a build that starts.
package com.intellij.build.events;

import com.intellij.build.BuildDescriptor;

public interface StartBuildEvent extends StartEvent {
  BuildDescriptor getBuildDescriptor();
}
