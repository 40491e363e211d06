// Stand-in for the IDE platform's two-sided text diff viewer: an editor per side, one of them current.
package com.intellij.diff.tools.util.side;

import com.intellij.diff.DiffViewer;
import com.intellij.diff.util.Side;
import com.intellij.openapi.editor.Editor;

public class TwosideTextDiffViewer implements DiffViewer {
  private final Editor left;
  private final Editor right;
  private Side currentSide = Side.RIGHT;

  public TwosideTextDiffViewer(Editor left, Editor right) {
    this.left = left;
    this.right = right;
  }

  public Side getCurrentSide() {
    return currentSide;
  }

  public void setCurrentSide(Side side) {
    currentSide = side;
  }

  public Editor getCurrentEditor() {
    return currentSide == Side.LEFT ? left : right;
  }
}
