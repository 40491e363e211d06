package com.intellij.cwm.plugin.connection

import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.cwm.plugin.host.session.HostSessionService
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.QuicProtocolServer
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicServer
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunConnector
import com.jetbrains.rd.platform.codeWithMe.network.quic.StunTurnUrl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.session.HostSessionManager
import com.jetbrains.rdserver.startup.ConnectionServer
import com.jetbrains.rdserver.startup.FixedServerPort
import kotlinx.coroutines.future.await
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts a session that a guest on this machine joins directly: the connection server listens on
 * [localDebugInterface]:[localDebugPort] for as long as the session lives; the link carries the session's token.
 */
internal class LocalDebugCoroutine(
  private val service: CodeWithMeConnectionService,
  private val localDebugPort: Int,
  private val localDebugInterface: String,
  private val sessionLifetime: LifetimeDefinition,
  private val lifetime: LifetimeDefinition,
) {
  fun run(): URI {
    sessionLifetime.onTermination { lifetime.terminate() }
    try {
      val sessionManager = HostSessionService.getInstance(service.project).sessionManager
      val token = sessionManager.createSession(sessionLifetime)
      val (address, port) = service<ConnectionServer>().listen(lifetime, sessionManager, InetAddress.getByName(localDebugInterface),
                                                               FixedServerPort(localDebugPort), sessionTokenProvider = SessionTokenProvider { token })
      val handle = SessionHandle(URI("tcp", null, address.hostAddress, port, null, null, token), token, sessionLifetime)
      service.session.set(handle)
      sessionLifetime.onTermination { service.session.compareAndSet(handle, null) }
      return handle.uri
    }
    catch (e: Throwable) {
      sessionLifetime.terminate()
      throw e
    }
  }
}

/** Starts a session through the lobby: registers it there and keeps the host's lobby session open while it lives. */
internal class BackgroundStartCoroutine(private val service: CodeWithMeConnectionService) {
  fun run(): URI {
    val lobby = LobbyConnectionService.getInstance(service.project)
    val lobbyClient = lobby.connect()
    val sessionManager = HostSessionService.getInstance(service.project).sessionManager
    val certificate = checkNotNull(sessionManager.hostCertificate.value) { "the host has no certificate" }
    val response = lobby.registerSession(lobbyClient, lobbyClient.getServerInfo(), SessionDetails(service.project.name), certificate)
    val handle = SessionHandle(URI(response.session.joinLink), response.session.token, LifetimeDefinition())
    service.session.set(handle)
    service.launchLobbySession(lobbyClient.sessionClient(handle.lifetimeDefinition, response.session.id))
    return handle.uri
  }
}

/** Keeps the host's session at the lobby open. */
internal class LobbyClientCoroutine(private val lobbySessionClient: LobbySessionClient) {
  suspend fun run() = lobbySessionClient.run()
}

/**
 * Asks each STUN server in turn for the address [socket] is seen at, keeping it advertised every [delay]; each server
 * that answers counts in [activeCount], and each address found is handed to [onPeerAccepted] for a lifetime that the
 * next one ends.
 */
internal class StunProbeCoroutine(
  private val lifetime: Lifetime,
  private val delay: Duration,
  private val service: CodeWithMeConnectionService,
  private val stuns: List<StunTurnUrl>,
  private val socket: DatagramSocketWrapper,
  private val activeCount: AtomicInteger,
  private val onPeerAccepted: suspend (Lifetime, InetSocketAddress) -> Unit,
  private val current: SequentialLifetimes,
) {
  suspend fun run() {
    for (stun in stuns) {
      if (lifetime.isNotAlive) return
      val mapped = try {
        StunConnector.maintainStunServerConnection(lifetime, socket, stun, delay).await()
      }
      catch (e: Exception) {
        Logging.getLogger().warn("${service.sessionUri} $stun: ${e.message}")
        continue
      }
      activeCount.incrementAndGet()
      onPeerAccepted(current.next(), mapped)
    }
  }
}

/** Opens a connection that a QUIC peer made, unless the transport has ended meanwhile. */
internal class QuicAcceptCoroutine(
  private val transportType: TransportType,
  private val data: QuicServer.AcceptData,
  sessionManager: HostSessionManager,
  private val lifetime: Lifetime,
  sessionTokenProvider: SessionTokenProvider,
  private val incomingConnection: IncomingConnection<QuicProtocolServer>,
  private val lifetimeOnQuicThread: LifetimeDefinition,
) {
  fun run() {
    if (lifetime.isNotAlive) {
      lifetimeOnQuicThread.terminate()
      return
    }
    incomingConnection.open(lifetimeOnQuicThread)
    Logging.getLogger().info("${incomingConnection.name} from ${data.peer} over $transportType")
  }
}
