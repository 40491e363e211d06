// Stand-in for the IDE platform's build view (com.intellij.build): a step that starts.
package com.intellij.build.events;

public interface StartEvent extends BuildEvent {
}
