// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a line of a tree grid: its cells, children and selection.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeTreeGridLine(val cells: List<BeControl> = emptyList()) : BeControl() {
  val children: MutableList<BeTreeGridLine> = ArrayList()
  val isSelected: Property<Boolean> = Property(false)
}
