// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a grid of controls.
package com.jetbrains.ide.model.uiautomation

class BeGrid(val orientation: Orientation) : BeControl() {
  enum class Orientation { Horizontal, Vertical }

  val elements: MutableList<BeControl> = ArrayList()
}
