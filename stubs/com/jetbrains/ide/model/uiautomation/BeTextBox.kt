// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): a text box and the result of validating its text.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationResult: Property<BeValidationResult> = Property(BeValidationResult(ValidationStates.validationPassed, null))
}
