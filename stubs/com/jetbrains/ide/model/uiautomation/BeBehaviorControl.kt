// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control with behaviour added: shortcuts and a double-click action.
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet

class BeBehaviorControl(val control: BeControl) : BeControl() {
  val shortcuts: MutableMap<ShortcutSet, () -> Unit> = LinkedHashMap()
  var doubleClick: (() -> Unit)? = null
}
