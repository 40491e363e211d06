// Stand-in for the IDE platform's settings page placed under a parent page.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SearchableConfigurable;

public interface HierarchicalConfigurable extends SearchableConfigurable {
  String getParentId();

  HierarchicalConfigurable addChild(Configurable configurable);
}
