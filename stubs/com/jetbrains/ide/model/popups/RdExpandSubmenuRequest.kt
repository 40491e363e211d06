// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): the client's request to open an item's submenu, answered with the submenu.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.util.reactive.Property

class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu: Property<RdPopupSubmenuModel?> = Property(null)
}
