package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState

/** The tab's stored state: which panels are expanded; the side that owns the connection adds its settings. */
open class ConnectionConfigInternalWidgetState : BaseState() {
    var pingPanelExpanded by property(false)
    var connectionStatePanelExpanded by property(false)
    var connectionConfigPanelExpanded by property(false)
}
