// Stand-in for the remote-protocol framework's generated popup model (ide.model.popups): the group an Alt+Enter item comes from.
package com.jetbrains.ide.model.popups

enum class RdPopupMenuItemKind {
  ErrorFix,
  InspectionFix,
  Intention,
  Gutter,
  Notification,
  Other
}
