// Stand-in for the protocol framework's UI helpers (rd.ui.bedsl): sizes to unscaled units (no scaling here), a balloon's side as the client's.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  fun descale(value: Int): Int = value

  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.atLeft -> BePopupPosition.Left
    Balloon.Position.atRight -> BePopupPosition.Right
    null -> null
  }
}
