// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): how a grid cell sizes its control.
package com.jetbrains.ide.model.uiautomation

enum class BeSizingType { Fit, Fill }
