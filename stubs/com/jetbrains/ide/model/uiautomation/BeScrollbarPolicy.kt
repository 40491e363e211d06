// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): which scroll bars a scrollable panel shows.
package com.jetbrains.ide.model.uiautomation

enum class BeScrollbarPolicy { VERTICAL }
