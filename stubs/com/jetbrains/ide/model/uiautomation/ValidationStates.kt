// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): validation states.
package com.jetbrains.ide.model.uiautomation

@Suppress("EnumEntryName")
enum class ValidationStates {
  validationPassed,
  validationWarning,
  validationError,
}
