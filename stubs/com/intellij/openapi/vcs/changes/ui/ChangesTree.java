// Stand-in for the IDE platform's changes tree: its default grouping keys.
package com.intellij.openapi.vcs.changes.ui;

import java.util.List;

public final class ChangesTree {
  public static final List<String> DEFAULT_GROUPING_KEYS = List.of("directory", "module");

  private ChangesTree() {
  }
}
