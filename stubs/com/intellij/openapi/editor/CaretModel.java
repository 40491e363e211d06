// Stand-in for the IDE platform's caret model: where the caret of an editor stands.
package com.intellij.openapi.editor;

public interface CaretModel {
  int getOffset();
}
