// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a label.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeLabel(val multiline: Boolean = false) : BeAbstractText() {
  val text: Property<String> = Property("")
}
