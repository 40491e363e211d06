// Stand-in for the protocol framework's UI builder (rd.ui.bedsl): margins.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargins

object BeMarginsBuilder {
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargins = BeMargins(left, top, right, bottom)
}
