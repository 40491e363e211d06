// Stand-in for the IDE platform's build view (com.intellij.build): a step that failed.
package com.intellij.build.events;

public interface FailureResult extends EventResult {
}
