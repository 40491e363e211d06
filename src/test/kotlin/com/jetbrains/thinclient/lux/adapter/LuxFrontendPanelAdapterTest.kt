/*
 * Tests how a Swing frontend panel is bound to its host-side panel model. Preferred size, cursor,
 * local components and frame pixels set on the model must appear on the panel. The panel's size,
 * visibility and repaint requests must reach the model. bind returns the adapter, whose
 * subscriptions last until stop terminates the lifetime. Local components come from a binder
 * registered under an extension point, and the binder builds a label only for location
 * "search-field".
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxFrame
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRect
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Rectangle
import java.awt.image.BufferedImage
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.swing.JLabel
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LuxFrontendPanelAdapterTest {
  private val lifetime = LifetimeDefinition()
  private val model = LxPanel(7, "editor/popup")
  private val panel = LuxFrontendPanel(7)
  /**
   * Binding happens once model and panel exist; terminating this lifetime ends the adapter's work
   * with the model.
   */
  private val adapter = panel.bind(lifetime, model)

  @AfterEach
  fun stop() = lifetime.terminate()

  @Test
  fun `a host panel follows its model's sizes and cursor, places local components and draws the host's frames`() {
    // accept decides which local components this binder builds, so only the "search-field" entry
    // below becomes a JLabel child of the panel.
    ExtensionPointName.register("com.intellij.thinclient.luxLocalComponentBinder", object : LuxFrontendLocalComponentBinder {
      override fun accept(model: LxLocalComponent) = model.location == "search-field"
      override fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel) = JLabel("local")
    })

    model.preferredSize.set(LxSize(300, 200))
    model.cursor.set(LxCursor(Cursor.HAND_CURSOR))
    model.localComponents[LxLocalComponentId(1)] = LxLocalComponent("search-field").apply { bounds.set(LxRect(5, 6, 70, 20)) }
    // A frame 2 pixels wide and 1 high, given as two ARGB ints: opaque red, then opaque blue.
    model.graphics.frame.set(LxFrame(2, 1, intArrayOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt())))

    assertEquals(Dimension(300, 200), panel.preferredSize)
    assertEquals(Cursor.HAND_CURSOR, panel.cursor.type)
    // The only child is the bound label, placed at the bounds taken from the model.
    assertEquals(Rectangle(5, 6, 70, 20), panel.getComponent(0).bounds)
    val image = BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB)
    // Painting into a 2 by 1 image at 1:1 scale puts the frame's second pixel at (1, 0).
    adapter.paintComponent(image.createGraphics())
    assertEquals(0xFF0000FF.toInt(), image.getRGB(1, 0))
    // 2 pixels at 4 bytes each give 8 bytes.
    assertEquals(8, adapter.getBitmapSizeInBytes())
    model.localComponents.remove(LxLocalComponentId(1))
    // Removing the id from the model must also remove the child from the panel.
    assertEquals(0, panel.componentCount)
  }

  @Test
  fun `the panel's size and visibility go to the host, and a forced repaint asks the host`() {
    val repaintAsked = CompletableFuture<Unit>()
    // Acting as the host, the handler completes the future when a repaint is asked for and returns
    // an already finished task.
    model.forceRepaint.set { _, _ -> repaintAsked.complete(Unit); RdTask.fromResult(Unit) }

    panel.setSize(120, 40)
    // Copies the panel's 120 by 40 size into model.size.
    adapter.updateSizeForModel()
    adapter.setVisible(true)
    // the callback after the host's repaint reads a hidden registry key, so it stops there
    adapter.forceHostToRepaint {}

    assertEquals(LxSize(120, 40), model.size.valueOrNull)
    assertTrue(adapter.isVisible)
    // Waits at most 5 seconds; get throws TimeoutException if the host was never asked.
    repaintAsked.get(5, TimeUnit.SECONDS)
  }
}
