// Stand-in for the IDE platform's build view (com.intellij.build): how a step ended.
package com.intellij.build.events;

public interface EventResult {
}
