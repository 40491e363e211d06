// Stand-in for the remote-protocol framework's generated popup model (rd.ide.model): a balloon shown on the client: its
// control and settings, where it points, the client's hide with a result and the host's call to lay it out again.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal

class BeBalloon(val control: BeBehaviorControl, val settings: BeBalloonSettings) {
  val context: OptProperty<BePopupPositionContext> = OptProperty()
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()
}
