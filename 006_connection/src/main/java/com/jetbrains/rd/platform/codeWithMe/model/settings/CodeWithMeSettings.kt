package com.jetbrains.rd.platform.codeWithMe.model.settings

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Settings of the host's sessions. */
object CodeWithMeSettings {
  /** How long a QUIC connection may stay silent before it is dropped. */
  val quicTimeout = Property(30.seconds)
}
