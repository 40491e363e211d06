// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a client's key event.
package com.jetbrains.rd.ide.model

class LxKeyEvent(val id: Int, val keyCode: Int, val keyChar: Char, modifiers: Int = 0, time: Long = 0) : LxEvent(0, 0, modifiers, time) {
  override fun toString() = "LxKeyEvent($id, $keyCode)"
}
