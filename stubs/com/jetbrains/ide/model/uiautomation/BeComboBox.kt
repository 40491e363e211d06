// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a combo box of controls and
// the one selected on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeComboBox(selected: BeControl?) : BeControl() {
  val values: MutableList<BeControl> = ArrayList()
  val selected: Property<BeControl?> = Property(selected)
}
