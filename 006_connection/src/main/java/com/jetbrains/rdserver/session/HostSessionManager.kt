package com.jetbrains.rdserver.session

import com.jetbrains.codeWithMe.build.TransportType
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.startup.ConnectionManager
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** The host's sessions: the tokens it accepts, the certificate it shows, and the connections handed to it. */
class HostSessionManager : ConnectionManager {
  override val hostSettings = Property<Map<String, String>>(emptyMap())
  val hostCertificate = Property<HostCertificate?>(null)
  private val sessionTokens = ConcurrentHashMap.newKeySet<String>()

  /** Opens a session for as long as [lifetime] lives and gives its token. */
  fun createSession(lifetime: Lifetime): String {
    val token = UUID.randomUUID().toString()
    sessionTokens += token
    lifetime.onTermination { sessionTokens -= token }
    return token
  }

  override fun isSessionAccepted(sessionToken: String): Boolean = sessionToken in sessionTokens

  /** Opens the connection and runs its handshake; a refused one ends there. */
  override suspend fun handleIncomingConnection(lifetime: Lifetime, connectionType: TransportType, connectionName: String,
                                                sessionTokenProvider: SessionTokenProvider, autoAcceptConnection: Boolean,
                                                incomingConnection: IncomingConnection<DirectConnection>) {
    val accepted = incomingConnection.open(lifetime).handshake()
    logger.info("$connectionName over $connectionType: " + if (accepted) "joined" else "refused")
  }

  private companion object {
    val logger = Logger.getInstance(HostSessionManager::class.java)
  }
}
