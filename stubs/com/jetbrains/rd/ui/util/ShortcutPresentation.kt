// Stand-in for the remote UI's shortcut helpers (rd.ui.util): a shortcut set as the texts of its key strokes.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.actionSystem.ShortcutSet

fun ShortcutSet.getStringPresentation(): List<String> = keyStrokes.map { it.toString() }
