/*
 * Returns the command line of the process info entry at the stored index for the current OS.
 */
package com.jetbrains.rdserver.startup

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

private class CurrentProcessCommandLine(private val index: Int) {
  fun commandLine(): String? {
    return ProcessInfoUtil.getForCurrentOs().get(index).commandLine
  }
}
