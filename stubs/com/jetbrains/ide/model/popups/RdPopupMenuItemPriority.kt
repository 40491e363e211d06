// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): where a menu item is sorted.
package com.jetbrains.ide.model.popups

enum class RdPopupMenuItemPriority {
  TOP,
  HIGH,
  NORMAL,
  LOW,
  BOTTOM
}
