// Stand-in for the remote-protocol framework's generated UI model (ide.model.uiautomation): how a failed validation shows.
package com.jetbrains.ide.model.uiautomation

enum class ValidationStyle {
  Border,
  InnerBorder,
}
