// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a tool window's state on the client.
package com.jetbrains.ide.model.uiautomation

enum class BeToolWindowState {
  Hidden,
  Shown,
  Active
}
