// Stand-in for the IDE platform's build view (com.intellij.build): a build that ends.
package com.intellij.build.events;

public interface FinishBuildEvent extends FinishEvent {
}
