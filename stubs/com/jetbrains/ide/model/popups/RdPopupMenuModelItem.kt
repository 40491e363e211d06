// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): one menu item.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.rd.ide.model.IconModel

data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RichTextModel?,
  val shortcut: RichTextModel?,
  val actionId: String?,
  val tooltip: String?,
  val description: String?,
  val isSeparator: Boolean,
  val enabled: Boolean,
  val hasSubmenu: Boolean,
  val checked: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customization: RdCustomizableIntentionActionProperties?,
)
