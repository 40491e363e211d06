/*
 * Describes a client screen to AWT as a graphics configuration with fixed bounds and a uniform
 * scale. It is backed by a single raster screen device whose only configuration, and its default
 * one, is this object. Equality by scale and bounds makes two instances for the same screen
 * compare equal.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.Transparency
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** A client screen's graphics configuration: its bounds and scale. */
class LuxGraphicsConfiguration(val scale: Double, private val screenBounds: Rectangle) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType() = TYPE_RASTER_SCREEN
    override fun getIDstring() = "lux"
    override fun getConfigurations() = arrayOf<GraphicsConfiguration>(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration() = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device
  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
  override fun getColorModel(transparency: Int): ColorModel = if (transparency == Transparency.OPAQUE) ColorModel.getRGBdefault() else ColorModel.getRGBdefault()
  /**
   * Both axes are scaled by scale, so at 2.0 a 10-pixel line in user space covers 20 device
   * pixels.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)
  override fun getNormalizingTransform(): AffineTransform = AffineTransform()
  /**
   * Returns a copy, so callers cannot change the stored bounds.
   */
  override fun getBounds(): Rectangle = Rectangle(screenBounds)

  override fun equals(other: Any?) = other is LuxGraphicsConfiguration && other.scale == scale && other.screenBounds == screenBounds
  override fun hashCode() = screenBounds.hashCode() * 31 + scale.hashCode()
}
