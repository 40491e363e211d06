// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): margins around a control.
package com.jetbrains.ide.model.uiautomation

data class BeMargins(val left: Int, val top: Int, val right: Int, val bottom: Int)
