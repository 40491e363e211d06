// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): no border.
package com.jetbrains.ide.model.uiautomation

class BeEmptyBorder : BeBorder()
