package com.jetbrains.rd.platform.codeWithMe.connect

import com.jetbrains.rd.platform.codeWithMe.transport.api.ChannelEndpoint
import com.jetbrains.rd.platform.codeWithMe.transport.api.Transport2
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.Frame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.atomic.AtomicReference

/**
 * A transport that a creator made, with the lifetime that closes it and the endpoint bound to it once it is taken up.
 */
class TransportInfo(val name: String, val transport: Transport2, val terminationLifetime: LifetimeDefinition) {
  /** The connect attempt that made it. */
  var attempt: Int = 0

  val endpoint = EndpointSlot()

  /** The peer's first frame on the transport. */
  suspend fun await(): Frame = transport.receive()

  fun getTransport2(): Transport2 = transport

  /**
   * Holds the endpoint that talks through the transport; it is bound once.
   */
  class EndpointSlot {
    private val bound = AtomicReference<ChannelEndpoint?>()

    val current: ChannelEndpoint? get() = bound.get()

    fun bind(endpoint: ChannelEndpoint) {
      check(bound.compareAndSet(null, endpoint)) { "Already bound to ${bound.get()?.name}" }
    }
  }
}
