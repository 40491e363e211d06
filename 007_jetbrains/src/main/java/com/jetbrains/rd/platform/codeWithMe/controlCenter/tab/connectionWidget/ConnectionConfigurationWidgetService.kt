package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

/** Whether the connection configuration tab shows, and whether the configuration set in it is in force. */
class ConnectionConfigurationWidgetService {
    @Volatile
    var isAvailable: Boolean = true

    @Volatile
    var isEnabled: Boolean = false
}
