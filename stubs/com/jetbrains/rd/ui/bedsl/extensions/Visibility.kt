// Stand-in for the protocol framework's UI model helpers (rd.ui.bedsl.extensions): showing a control or collapsing it away.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility

fun BeControl.setVisibility(visible: Boolean) {
  this.visible.set(if (visible) ControlVisibility.Visible else ControlVisibility.Collapsed)
}
