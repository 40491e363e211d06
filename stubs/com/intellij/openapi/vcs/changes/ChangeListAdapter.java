// Stand-in for the IDE platform's change list listener adapter: told when the change lists changed.
package com.intellij.openapi.vcs.changes;

public class ChangeListAdapter {
  public void changeListsChanged() {
  }
}
