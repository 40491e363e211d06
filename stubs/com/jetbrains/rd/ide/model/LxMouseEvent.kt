// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a client's mouse event.
package com.jetbrains.rd.ide.model

class LxMouseEvent(val type: LxMouseEventType, x: Int, y: Int, val button: Int = 0, val clickCount: Int = 0, modifiers: Int = 0, time: Long = 0) :
  LxEvent(x, y, modifiers, time) {
  override fun toString() = "LxMouseEvent($type, $x, $y)"
}
