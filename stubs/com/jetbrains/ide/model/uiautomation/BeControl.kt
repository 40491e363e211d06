// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a control shown on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val enabled: Property<Boolean> = Property(true)
  val validationResult: Property<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  var margins: BeMargins? = null
  var border: BeBorder? = null
}
