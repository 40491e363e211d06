// Stand-in for the IDE platform's build view (com.intellij.build): a step that was skipped.
package com.intellij.build.events;

public interface SkippedResult extends EventResult {
}
