// Stand-in for the IDE platform's build view (com.intellij.build): a step that succeeded.
package com.intellij.build.events;

public interface SuccessResult extends EventResult {
}
