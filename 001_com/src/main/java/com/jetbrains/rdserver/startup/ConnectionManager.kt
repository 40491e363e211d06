package com.jetbrains.rdserver.startup

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

/** What the connection server hands accepted clients to: the host's sessions. */
interface ConnectionManager {
  /** The settings the host offers to a client in the handshake. */
  val hostSettings: Property<Map<String, String>>

  fun isSessionAccepted(sessionToken: String): Boolean

  suspend fun handleIncomingConnection(
    lifetime: Lifetime,
    connectionType: TransportType,
    connectionName: String,
    sessionTokenProvider: SessionTokenProvider,
    autoAcceptConnection: Boolean,
    incomingConnection: IncomingConnection<DirectConnection>,
  )
}
