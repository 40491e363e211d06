/*
 * Writes each reconnection of a session to the log as one info line.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger

/** Usage events of a session's life, written to the log. */
class CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    /**
     * Both pings go in one field, so 12 and 40 log as ping=12/40 ms.
     */
    fun onReconnectionSucceeded(sessionKind: String, isClient: Boolean, connectionTag: String, pingDirect: Long, pingUiThread: Long, durationMs: Long) {
      LOG.info("reconnected: kind=$sessionKind client=$isClient tag=$connectionTag ping=$pingDirect/$pingUiThread ms, took $durationMs ms")
    }
  }
}
