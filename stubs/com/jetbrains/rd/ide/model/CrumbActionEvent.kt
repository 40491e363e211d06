// Stand-in for the remote-protocol framework's generated breadcrumbs model (rd.ide.model): a crumb action event.
package com.jetbrains.rd.ide.model

data class CrumbActionEvent(val id: Int, val actionCommand: String?, val timestamp: Long, val modifiers: Int)
