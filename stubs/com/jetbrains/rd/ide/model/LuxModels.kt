// Stand-in for the remote-protocol framework's generated lux model (rd.ide.model): a host panel shown on the client, its
// geometry, cursor, visibility, the frames the host draws and the client components placed in it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scale: Double, val bounds: LxRect)

enum class LuxLayoutSource { Frontend, Backend }

/** One frame of a panel as the host drew it: ARGB pixels, row by row. */
class LxFrame(val width: Int, val height: Int, val pixels: IntArray)

class LxGraphics {
  val frame = OptProperty<LxFrame>()
}

open class LxLocalComponent(val location: String = "") {
  val bounds = OptProperty<LxRect>()
  val visible = OptProperty<Boolean>()
}

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) {
  val graphics = LxGraphics()
  val minimumSize = OptProperty<LxSize>()
  val maximumSize = OptProperty<LxSize>()
  val preferredSize = OptProperty<LxSize>()
  val cursor = OptProperty<LxCursor>()
  val localComponents = ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val events = com.jetbrains.rd.util.reactive.Signal<LxEvent>()
  val unprocessedKeyEvents = com.jetbrains.rd.util.reactive.Signal<LxKeyEvent>()
  val graphicsConfiguration = OptProperty<LxGraphicsConfiguration>()
  val visible = OptProperty<Boolean>()
  val position = OptProperty<LxPoint>()
  val size = OptProperty<LxSize>()
  val forceRepaint = RdCall<Unit, Unit>()
}

class LxWindow(rdid: Long, location: String) : LxPanel(rdid, location)
