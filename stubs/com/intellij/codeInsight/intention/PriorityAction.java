// Stand-in for the IDE platform's prioritized action: where the Alt+Enter menu sorts it.
package com.intellij.codeInsight.intention;

public interface PriorityAction {
  enum Priority {TOP, HIGH, NORMAL, LOW, BOTTOM}

  Priority getPriority();
}
