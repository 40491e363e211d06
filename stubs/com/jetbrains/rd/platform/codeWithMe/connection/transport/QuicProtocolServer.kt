// Stand-in for the protocol server over a QUIC connection; with no QUIC library (see Quiche) none is ever made.
package com.jetbrains.rd.platform.codeWithMe.connection.transport

import com.jetbrains.rd.platform.codeWithMe.connection.transport.security.TransportSecurity
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicStreamTransport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class QuicProtocolServer(
  val lifetime: Lifetime,
  val definition: LifetimeDefinition,
  val name: String,
  val security: TransportSecurity,
  val isServer: Boolean,
  val transport: QuicStreamTransport,
)
