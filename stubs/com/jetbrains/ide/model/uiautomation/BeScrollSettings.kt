// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): how a list scrolls.
package com.jetbrains.ide.model.uiautomation

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }
