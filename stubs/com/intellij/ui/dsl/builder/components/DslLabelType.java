// Stand-in for the IDE platform's UI DSL label kinds.
package com.intellij.ui.dsl.builder.components;

public enum DslLabelType {
  LABEL,
  COMMENT
}
