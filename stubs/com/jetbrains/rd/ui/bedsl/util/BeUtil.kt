// Stand-in for the protocol framework's UI helpers (rd.ui.bedsl): sizes to unscaled units (no scaling here).
package com.jetbrains.rd.ui.bedsl.util

object BeUtil {
  fun descale(value: Int): Int = value
}
