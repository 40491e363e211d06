// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a panel scrolling its content.
package com.jetbrains.ide.model.uiautomation

class BeScrollablePanel(val content: BeControl, val scrollbarPolicy: BeScrollbarPolicy) : BeControl()
