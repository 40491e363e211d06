package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color

/** This text, drawn with [attributes], as the client shows rich text. */
fun String.toRichText(attributes: SimpleTextAttributes = SimpleTextAttributes.REGULAR_ATTRIBUTES): RichTextModel =
  RichTextModel(this, attributes)

/** This text as the client's rich text, in the regular attributes. */
fun String.toRichAttributedText(): RichTextModel = toRichText()

/** This text in [foreground] (the theme's colour when null), as the client shows rich text. */
fun String.toRichText(foreground: Color?): RichTextModel =
  toRichText(SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))
