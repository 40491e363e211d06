// Stand-in for the IDE platform's build view (com.intellij.build): an event of a build: id, parent, time, message.
package com.intellij.build.events;

public interface BuildEvent {
  Object getId();

  Object getParentId();

  long getEventTime();

  String getMessage();
}
