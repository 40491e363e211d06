// Stand-in for the IDE platform's lifetime helper: runs the action on termination, or now when already terminated, logging what it throws.
package com.intellij.remoteDev.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) {
  onTermination {
    try {
      action()
    }
    catch (e: Throwable) {
      Logger.getInstance("remoteDev").error(e)
    }
  }
}
