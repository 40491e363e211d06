// Stand-in for the IDE platform's intention wrapper: an intention that delegates to another.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate extends IntentionAction {
  IntentionAction getDelegate();

  static IntentionAction unwrap(IntentionAction action) {
    return action instanceof IntentionActionDelegate delegate ? unwrap(delegate.getDelegate()) : action;
  }
}
