// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control showing text, with its mnemonic's index.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: Property<Int> = Property(-1)
  var fontStyle: BeFontStyle? = null
}
