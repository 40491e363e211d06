// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): where a popup points (base of the contexts).
package com.jetbrains.rd.ide.model

abstract class BePopupPositionContext {
  abstract val position: BePopupPosition?
}
