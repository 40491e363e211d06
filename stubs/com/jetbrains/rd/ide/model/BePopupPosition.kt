// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): the side of its target a popup prefers.
package com.jetbrains.rd.ide.model

enum class BePopupPosition {
  Above,
  Below,
  Left,
  Right
}
