// Stand-in for the remote IDE's tool window helpers (rd.ide.toolWindows): a client position as the IDE's anchor.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition

fun BeToolWindowPosition.toIdeaAnchor(): ToolWindowAnchor = when (this) {
  BeToolWindowPosition.Left -> ToolWindowAnchor.LEFT
  BeToolWindowPosition.Right -> ToolWindowAnchor.RIGHT
  BeToolWindowPosition.Top -> ToolWindowAnchor.TOP
  BeToolWindowPosition.Bottom -> ToolWindowAnchor.BOTTOM
}
