// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a popup pointing at a point of a window.
package com.jetbrains.rd.ide.model

data class BePopupPositionPointContext(val x: Int, val y: Int, override val position: BePopupPosition?) : BePopupPositionContext()
