/*
 * Keeps the latest frame the host sent for a panel as an ARGB image and paints it on request. Each
 * frame change in the model rebuilds the image and repaints the panel. Painting then reports the
 * drawn size to the listeners.
 */
package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxFrame
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

/** Draws the last frame the host sent for [panel]; a new frame repaints the panel. */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, private val graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  /**
   * The image is written in updateRenderer and read in draw and getBitmapSizeInBytes, so volatile
   * makes the new image visible to whichever thread reads it.
   */
  @Volatile
  private var image: BufferedImage? = null

  init {
    graphics.frame.advise(lifetime) { updateRenderer() }
  }

  /** Takes the model's current frame and repaints. */
  fun updateRenderer() {
    // If the model has no frame, the image becomes null and draw paints nothing.
    image = graphics.frame.valueOrNull?.toImage()
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    val frame = image ?: return
    g.drawImage(frame, 0, 0, null)
    // Listeners hear only about frames actually drawn, with the image's size. The copy-on-write
    // list lets listeners be added or removed while this loop runs.
    listeners.forEach { it.frameRendered(frame.width, frame.height) }
  }

  /**
   * Uses four bytes per ARGB pixel, so a 100×50 frame gives 20000. With no image it gives 0.
   */
  fun getBitmapSizeInBytes(): Long = image?.let { it.width.toLong() * it.height * 4 } ?: 0

  private fun LxFrame.toImage(): BufferedImage =
    BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also { it.setRGB(0, 0, width, height, pixels, 0, width) }
}
