// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): an icon with a tooltip.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

class BeIcon(val icon: Property<Icon?>) : BeControl() {
  val tooltip: Property<String?> = Property(null)
}
