// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a tool window shown on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

class BeToolWindow(
  val title: BeLabel,
  val position: BeToolWindowPosition,
  val canCloseContents: Boolean = false,
  val sideTool: Boolean = false,
) {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}
