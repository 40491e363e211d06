// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): the outcome of validating a control.
package com.jetbrains.ide.model.uiautomation

data class ValidationResult(val state: ValidationStates, val message: String? = null)
