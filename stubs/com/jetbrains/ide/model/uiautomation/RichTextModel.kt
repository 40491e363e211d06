// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): text with attributes.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes

data class RichTextModel(val text: String, val attributes: SimpleTextAttributes)
