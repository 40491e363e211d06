package com.jetbrains.rd.platform.codeWithMe.connection.transport.handshake

import com.jetbrains.rdserver.connection.auth.HostSessionValidator

/** What one side brings to the handshake: its role, how it judges the peer's session, and the settings it offers. */
class HandshakeParameters(
  val isServer: Boolean,
  val sessionValidator: HostSessionValidator,
  val hostSettings: () -> Map<String, String>,
)
