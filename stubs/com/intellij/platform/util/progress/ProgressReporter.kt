// Stand-in for the IDE platform's progress reporter of a number of items; nothing is shown here.
package com.intellij.platform.util.progress

class ProgressReporter(val size: Int) {
  suspend fun <T> itemStep(action: suspend () -> T): T = action()
}
