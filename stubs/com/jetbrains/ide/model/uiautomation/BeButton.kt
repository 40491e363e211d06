// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a button and what a click on the client runs.
package com.jetbrains.ide.model.uiautomation

class BeButton(val text: String, val action: () -> Unit) : BeControl()
