package com.jetbrains.thinclient.connection.settings

import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How many times and how often the client tries again to download and connect. */
class RetrySettings {
  @Volatile
  var maxAttempts: Int = 5

  private val delay = AtomicReference(3.seconds)

  fun retryDelay(): AtomicReference<Duration> = delay

  companion object {
    val instance: RetrySettings = RetrySettings()
  }
}
