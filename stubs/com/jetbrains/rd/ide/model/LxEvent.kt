// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): an input event a client sends for a panel.
package com.jetbrains.rd.ide.model

abstract class LxEvent(val x: Int, val y: Int, val modifiers: Int, val time: Long)
