// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): the side a client's tool window is at.
package com.jetbrains.ide.model.uiautomation

enum class BeToolWindowPosition {
  Left,
  Right,
  Top,
  Bottom
}
