// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): how a customizable intention is shown.
package com.jetbrains.ide.model.popups

data class RdCustomizableIntentionActionProperties(
  val showIcon: Boolean,
  val selectable: Boolean,
  val showSubmenu: Boolean,
  val tooltip: String?,
)
