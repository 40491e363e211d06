// Stand-in for the IDE's runtime API: font metrics measured with plain AWT glyph vectors.
package com.jetbrains

import java.awt.Font
import java.awt.font.FontRenderContext

object JBR {
  class Metrics(val font: Font, val context: FontRenderContext)

  class FontMetricsAccessor {
    fun getMetrics(font: Font, context: FontRenderContext): Metrics = Metrics(font, context)

    fun codePointWidth(metrics: Metrics, codePoint: Int): Float =
      metrics.font.createGlyphVector(metrics.context, String(Character.toChars(codePoint))).getGlyphMetrics(0).advance
  }

  fun getFontMetricsAccessor(): FontMetricsAccessor = FontMetricsAccessor()
}
