// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control's border.
package com.jetbrains.ide.model.uiautomation

open class BeBorder
