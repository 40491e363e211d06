// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): whether a control shows.
package com.jetbrains.ide.model.uiautomation

enum class ControlVisibility { Visible, Hidden, Collapsed }
