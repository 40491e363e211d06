// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a grid of rows whose cells line up in columns; a cell's sizing, where set, overrides the grid's.
package com.jetbrains.ide.model.uiautomation

class BeSpanGrid : BeControl() {
  class Cell(val control: BeControl, val sizingX: BeSizingType?, val sizingY: BeSizingType?)

  val rows: MutableList<MutableList<Cell>> = ArrayList()
}
