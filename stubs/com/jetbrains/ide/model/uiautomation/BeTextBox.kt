// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a text box.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationStyle: Property<ValidationStyle?> = Property(null)
}
