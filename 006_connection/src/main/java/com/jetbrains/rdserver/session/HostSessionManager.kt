package com.jetbrains.rdserver.session

import com.jetbrains.codeWithMe.build.TransportType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.startup.ConnectionManager
import com.jetbrains.rdserver.startup.DefaultProjectOpenListener
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The host's sessions: the tokens it accepts, the certificate it shows, and the connections handed to it, each
 * accepted one a client session.
 */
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

  /** Opens the connection and runs its handshake; a refused one ends there, an accepted one is a client session until it closes. */
  override suspend fun handleIncomingConnection(lifetime: Lifetime, connectionType: TransportType, connectionName: String,
                                                sessionTokenProvider: SessionTokenProvider, autoAcceptConnection: Boolean,
                                                incomingConnection: IncomingConnection<DirectConnection>) {
    val connection = incomingConnection.open(lifetime)
    val accepted = connection.handshake()
    logger.info("$connectionName over $connectionType: " + if (accepted) "joined" else "refused")
    if (!accepted) return
    startClientSession(connection)
    connection.awaitClose()
  }

  /** The client's session, for the connection's lifetime: its listeners are told, then it joins the default project. */
  private fun startClientSession(connection: DirectConnection) {
    val definition = connection.lifetime.createNested()
    val appSession = RemoteAppSessionImpl(connection.clientId!!, definition)
    val application = ApplicationManager.getApplication()
    application.messageBus.syncPublisher(RemoteClientSessionListener.TOPIC).beforeAppSessionInitialized(definition, appSession)
    application.getService(ProjectManager::class.java)?.let {
      DefaultProjectOpenListener(appSession, definition).defaultProjectImplCreated(it.defaultProject)
    }
  }

  private companion object {
    val logger = Logger.getInstance(HostSessionManager::class.java)
  }
}
