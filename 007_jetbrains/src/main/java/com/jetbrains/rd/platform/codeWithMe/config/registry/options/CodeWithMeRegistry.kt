package com.jetbrains.rd.platform.codeWithMe.config.registry.options

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Tuning values of the connection code, each read once from the system property of its name.
 */
class CodeWithMeRegistry private constructor() {
  /** How long a closing connection's work may take to finish before it is cancelled. */
  val staleConnectionCheckTimeout: Duration = java.lang.Long.getLong("cwm.staleConnectionCheckTimeout.ms", 5000L).milliseconds

  companion object {
    val instance: CodeWithMeRegistry = CodeWithMeRegistry()
  }
}
