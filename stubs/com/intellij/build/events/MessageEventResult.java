// Stand-in for the IDE platform's build view (com.intellij.build): the details of a build message.
package com.intellij.build.events;

public interface MessageEventResult {
  String getDetails();
}
