// Stand-in for the protocol framework's helpers (rd): catch runs an action and logs what it throws.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

inline fun catch(action: () -> Unit) {
  try {
    action()
  }
  catch (e: Throwable) {
    Logger.getInstance("rd").error(e)
  }
}
