// Stand-in for the IDE platform's build view (com.intellij.build): a step that ends.
package com.intellij.build.events;

public interface FinishEvent extends BuildEvent {
  EventResult getResult();
}
