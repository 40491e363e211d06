// Stand-in for the IDE platform's highlighted range of a document: offsets and user data.
package com.intellij.openapi.editor.markup;

import com.intellij.openapi.util.UserDataHolderBase;

public class RangeHighlighter extends UserDataHolderBase {
  private final int startOffset;
  private final int endOffset;

  public RangeHighlighter(int startOffset, int endOffset) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public int getStartOffset() {
    return startOffset;
  }

  public int getEndOffset() {
    return endOffset;
  }
}
