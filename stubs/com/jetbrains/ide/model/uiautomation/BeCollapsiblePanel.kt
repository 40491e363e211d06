// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a titled panel whose content the client folds away.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeCollapsiblePanel(val title: String, val content: BeControl, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)
}
