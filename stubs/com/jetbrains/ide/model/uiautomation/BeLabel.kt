// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a label.
package com.jetbrains.ide.model.uiautomation

class BeLabel(val text: String) : BeControl()
