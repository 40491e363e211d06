// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): a menu's items with its selected item and scroll position.
package com.jetbrains.ide.model.popups

data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollIndex: Int)
