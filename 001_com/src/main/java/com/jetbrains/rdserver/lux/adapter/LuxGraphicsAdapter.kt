/*
 * Renders a host window into an ARGB back buffer and sends the buffer's pixels to the panel model
 * as one frame. Callers take a Graphics2D from createGraphics, draw with it, then call flush. The
 * stored color, background and font are applied to each new graphics. The operation counter counts
 * graphics handed out since the last flush or clear.
 */
package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxFrame
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Window
import java.awt.image.BufferedImage

/** Draws a bound window into a back buffer and sends each flushed frame to the client's panel model. */
class LuxGraphicsAdapter(val connection: LuxHostConnection, private val window: Window, private val model: LxPanel) {
  var backBuffer: BufferedImage = createBuffer()
    private set
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null
  private var operations = 0

  /**
   * Each side is clamped to at least 1 because BufferedImage rejects a zero size, so a 0×0 window
   * gets a 1×1 buffer.
   */
  private fun createBuffer() = BufferedImage(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)

  fun createGraphics(): Graphics2D {
    // The buffer is replaced only when the window's clamped size differs, so after a resize
    // nothing drawn earlier remains.
    if (backBuffer.width != window.width.coerceAtLeast(1) || backBuffer.height != window.height.coerceAtLeast(1)) backBuffer = createBuffer()
    operations++
    return backBuffer.createGraphics().also { g ->
      color?.let { g.color = it }
      background?.let { g.background = it }
      font?.let { g.font = it }
    }
  }

  fun getFontMetrics(font: Font): FontMetrics = backBuffer.createGraphics().getFontMetrics(font)

  fun setColor(c: Color) { color = c }

  fun setBackground(c: Color) { background = c }

  fun setFont(f: Font) { font = f }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) { graphicsConfiguration = gc }

  fun drawOperationsCollected(): Int = operations

  fun clear() { operations = 0 }

  fun flush() {
    val image = backBuffer
    // With the scanline stride equal to the width, getRGB returns width*height pixels row by row;
    // an 800×600 buffer gives 480000 ints.
    model.graphics.frame.set(LxFrame(image.width, image.height, image.getRGB(0, 0, image.width, image.height, null, 0, image.width)))
    operations = 0
  }

  fun dispose() { clear() }
}
