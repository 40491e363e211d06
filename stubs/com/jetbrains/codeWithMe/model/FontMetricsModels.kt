// Stand-in for the remote-protocol framework's generated text rendering model (codeWithMe.model): the client's font
// metrics and rendering settings sent to the host.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class FontType { UI, Editor, Monospaced }

enum class TextAntialiasing { Off, Gray, Lcd }

data class FontMetricsKey(val fontType: FontType, val style: Int, val fontSize: Float, val monitorScale: Float,
                          val antiAliasing: TextAntialiasing, val fractionalMetrics: Boolean)

class CharacterAdvances(val codePoint0x00to0x7fAdvances: FloatArray, val cjkChineseCodePoint0x4e00Advance: Float,
                        val koreanCodePoint0xac00Advance: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

class RemoteTextRenderingProperties(val uiAntiAliasing: TextAntialiasing, val uiFractionalMetrics: Boolean,
                                    val editorAntiAliasing: TextAntialiasing, val editorFractionalMetrics: Boolean,
                                    val fontMetrics: List<FontMetrics>)

class RemoteControlSession {
  val textRenderingProperties = Property<RemoteTextRenderingProperties?>(null)
  val additionalFontMetrics = Signal<List<FontMetrics>>()
}
