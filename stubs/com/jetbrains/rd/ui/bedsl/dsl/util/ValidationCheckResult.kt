// Stand-in for the protocol framework's UI builder (rd.ui.bedsl): what a validation rule finds (a message alone: an error).
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

class ValidationCheckResult(val message: String? = null, val states: ValidationStates = ValidationStates.validationError) {
  constructor(validationPassed: ValidationStates) : this(null, validationPassed)
}
