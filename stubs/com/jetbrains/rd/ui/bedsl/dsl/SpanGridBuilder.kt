// Stand-in for the protocol framework's UI builder (rd.ui.bedsl.dsl): a named grid built row by row, each child starting a new row or
// joining the last one.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanGrid

class SpanGridBuilder(private val grid: BeSpanGrid) {
  fun newRowChild(element: () -> BeControl) {
    grid.rows.add(mutableListOf(BeSpanGrid.Cell(element(), null, null)))
  }

  fun existingRowChild(sizingX: BeSizingType? = null, sizingY: BeSizingType? = null, element: () -> BeControl) {
    grid.rows.last().add(BeSpanGrid.Cell(element(), sizingX, sizingY))
  }
}

fun verticalGrid(name: String, init: SpanGridBuilder.() -> Unit): BeSpanGrid =
  BeSpanGrid().apply { controlId.set(name) }.also { SpanGridBuilder(it).init() }
