// Stand-in for the IDE platform's module group: modules grouped by a path of names.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.actionSystem.DataKey;

import java.util.List;

public record ModuleGroup(List<String> groupPath) {
  public static final DataKey<ModuleGroup[]> ARRAY_DATA_KEY = DataKey.create("moduleGroup.array");
}
