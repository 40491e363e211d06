package com.jetbrains.rd.platform.codeWithMe.transport.api.timeouts

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The transport timeouts, each a property that settings or tests may change.
 */
object TimeoutsHolder {
  private val transportCreating = Property(30.seconds)
  private val endpointConnecting = Property(10.seconds)

  /** How long a closed client's wire entry is kept, and how often the wire registry checks its entries. */
  val duration = Property(5.minutes)

  /** How many bytes a closed client may have been sent before its wire entry goes. */
  val sizeLimit = Property(64L * 1024 * 1024)

  /** How long creating a transport through all creators may take. */
  fun awaitTransportCreatingTimeout(): Property<Duration> = transportCreating

  /** How long a new transport's peer may take to say it is connected. */
  fun awaitEndpointConnectingTimeout(): Property<Duration> = endpointConnecting
}
