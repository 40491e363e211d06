package com.jetbrains.rdserver.startup

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class IdleTimeoutTracker(lifetime: Lifetime) {
  private var lastActivity: LocalDateTime? = null

  // True while the lifetime is alive or terminated less than five minutes ago.
  val isIdle: Boolean
    get() {
      val lastActivityTime = lastActivity
      return if (lastActivityTime == null) {
        true
      } else {
        ChronoUnit.MINUTES.between(lastActivityTime, LocalDateTime.now()).toDouble() < 5.0
      }
    }

  init {
    lifetime.onTermination(::recordActivity)
  }

  private fun recordActivity() {
    lastActivity = LocalDateTime.now()
  }
}
