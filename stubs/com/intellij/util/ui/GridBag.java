// Stand-in for the IDE platform's grid-bag constraints builder.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultFill = NONE;
  private double defaultWeightX;
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private int line = -1;

  private int defaultAnchor = CENTER;

  public GridBag setDefaultAnchor(int anchor) {
    defaultAnchor = anchor;
    return this;
  }

  /** The cell spans the rest of the row. */
  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag setDefaultWeightX(double weight) {
    defaultWeightX = weight;
    return this;
  }

  public GridBag setDefaultPaddingX(int padding) {
    defaultPaddingX = padding;
    return this;
  }

  public GridBag setDefaultInsets(Insets insets) {
    defaultInsets = insets;
    return this;
  }

  /** The next row, first column, with the defaults. */
  public GridBag nextLine() {
    line++;
    gridx = 0;
    gridy = line;
    return defaults();
  }

  /** The next column of this row (the first row if none was started), with the defaults. */
  public GridBag next() {
    if (line < 0) nextLine(); else gridx++;
    return defaults();
  }

  public GridBag insets(int top, int left, int bottom, int right) {
    return insets(new Insets(top, left, bottom, right));
  }

  public GridBag setDefaultWeightY(double weight) {
    defaultWeightY = weight;
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new Insets(insets.top, insets.left, bottom, insets.right);
    return this;
  }

  public GridBag fillCellNone() {
    fill = NONE;
    return this;
  }

  /** The cell spans the given number of columns. */
  public GridBag coverLine(int cells) {
    gridwidth = cells;
    return this;
  }

  /** The default horizontal weight of one column (the same for every column here). */
  public GridBag setDefaultWeightX(int column, double weight) {
    return setDefaultWeightX(weight);
  }

  public GridBag insets(Insets insets) {
    this.insets = insets;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  public GridBag anchor(int anchor) {
    this.anchor = anchor;
    return this;
  }

  private GridBag defaults() {
    fill = defaultFill;
    weightx = defaultWeightX;
    weighty = defaultWeightY;
    ipadx = defaultPaddingX;
    insets = defaultInsets;
    anchor = defaultAnchor;
    gridwidth = 1;
    return this;
  }
}
