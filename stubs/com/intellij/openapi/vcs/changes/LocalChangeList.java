// Stand-in for the IDE platform's local change list: a named list of changes.
package com.intellij.openapi.vcs.changes;

import java.util.List;

public class LocalChangeList {
  private final String name;
  private final List<Change> changes;

  public LocalChangeList(String name, List<Change> changes) {
    this.name = name;
    this.changes = changes;
  }

  public String getName() {
    return name;
  }

  public List<Change> getChanges() {
    return changes;
  }

  @Override
  public String toString() {
    return name;
  }
}
