// Stand-in for the protocol framework's UI model helpers (rd.ui.bedsl.extensions): a control and all it holds.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  val children: List<BeControl> = when (val control = this@descendants) {
    is BeGrid -> control.elements
    is BeBehaviorControl -> listOf(control.control)
    is BeTreeGrid -> control.fakeRoot.children
    is BeTreeGridLine -> control.cells + control.children
    is BeSpanGrid -> control.rows.flatten().map { it.control }
    is BeCollapsiblePanel -> listOf(control.content)
    is BeScrollablePanel -> listOf(control.content)
    else -> emptyList()
  }
  children.forEach { yieldAll(it.descendants()) }
}

inline fun <reified T : BeControl> BeControl.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()
