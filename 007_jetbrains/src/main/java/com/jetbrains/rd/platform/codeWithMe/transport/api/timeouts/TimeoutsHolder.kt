package com.jetbrains.rd.platform.codeWithMe.transport.api.timeouts

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The transport timeouts, each a property that settings or tests may change.
 */
object TimeoutsHolder {
  private val transportCreating = Property(30.seconds)
  private val endpointConnecting = Property(10.seconds)

  /** How long creating a transport through all creators may take. */
  fun awaitTransportCreatingTimeout(): Property<Duration> = transportCreating

  /** How long a new transport's peer may take to say it is connected. */
  fun awaitEndpointConnectingTimeout(): Property<Duration> = endpointConnecting
}
