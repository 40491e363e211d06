// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): an editable combo box, its
// editor and the index selected on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeEditorComboBox(val editor: BeControl) : BeControl() {
  val values: MutableList<BeControl> = ArrayList()
  val validationStyle: Property<ValidationStyle?> = Property(null)
  val selectedIndex: Property<Int> = Property(-1)
}
