// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a link that opens a URL or runs
// an action on a click.
package com.jetbrains.ide.model.uiautomation

class BeLink(val text: String, val url: String) : BeControl() {
  var action: (() -> Unit)? = null
}
