package com.jetbrains.rd.platform.codeWithMe.settings.network.timeouts

import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * How long a closing socket connection's work may take to finish before it is cancelled; settable.
 */
object Timeouts {
  val value: AtomicReference<Duration> = AtomicReference(5.seconds)
}
