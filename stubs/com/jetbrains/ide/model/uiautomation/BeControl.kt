// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control shown on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val enabled: Property<Boolean> = Property(true)
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val focusable: Property<Boolean> = Property(false)
  val tooltip: Property<String?> = Property(null)
  val controlId: Property<String> = Property("")
  val dataId: OptProperty<Any> = OptProperty()
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  var margins: BeMargins? = null
  var border: BeBorder? = null
  var preferredSize: BeSize? = null
  var minSize: BeSize? = null
  var maxSize: BeSize? = null
}
