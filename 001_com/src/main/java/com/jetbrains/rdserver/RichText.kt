package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichTextModel

/** This text, drawn with [attributes], as the client shows rich text. */
fun String.toRichText(attributes: SimpleTextAttributes = SimpleTextAttributes.REGULAR_ATTRIBUTES): RichTextModel =
  RichTextModel(this, attributes)
