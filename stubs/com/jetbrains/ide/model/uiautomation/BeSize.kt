// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control's size.
package com.jetbrains.ide.model.uiautomation

data class BeSize(val width: Int, val height: Int)
