// Stand-in for the IDE platform's editor color schemes: the global scheme's font preferences (JetBrains Mono 13 when
// nothing else is set).
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

class EditorColorsManager {
  class FontPreferences(private val family: String, private val size: Float) {
    val regularSubFamily: String? = null
    val boldSubFamily: String? = null

    fun getFontFamily(): String = family

    fun getSize2D(family: String): Float = size
  }

  class Scheme(val fontPreferences: FontPreferences)

  var globalScheme: Scheme = Scheme(FontPreferences("JetBrains Mono", 13f))

  companion object {
    @JvmField
    val TOPIC: Topic<EditorColorsListener> = Topic(EditorColorsListener::class.java)

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
