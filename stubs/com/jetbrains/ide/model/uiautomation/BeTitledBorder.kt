// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a border with a title.
package com.jetbrains.ide.model.uiautomation

class BeTitledBorder(val title: String, val indent: Int, val margins: BeMargins) : BeBorder()
