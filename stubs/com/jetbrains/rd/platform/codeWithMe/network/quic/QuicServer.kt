// Stand-in for the QUIC server on a datagram socket: with no QUIC library (see Quiche) no peer is ever accepted.
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal
import java.net.InetSocketAddress
import java.time.Duration

class QuicServer(lifetime: Lifetime, socket: IDatagramSocketWrapper, timeout: Duration) {
  val acceptSignal = Signal<AcceptData>()

  /** A peer that connected: its address, its stream transport, and the lifetime of the connection on the QUIC thread. */
  class AcceptData(val peer: InetSocketAddress, val streamTransport: QuicStreamTransport, val lifetimeOnQuicThread: LifetimeDefinition)
}

/** The streams of one QUIC connection. */
class QuicStreamTransport
