// Stand-in for the client of the maker's lobby service, where hosts register sessions and guests' peers meet. That
// service is not had here: connecting to it refuses, so no client is ever made.
package com.intellij.cwm.plugin.common.lobby

import com.intellij.cwm.plugin.connection.SessionDetails
import com.jetbrains.codeWithMe.protocol.ServerInfo
import com.jetbrains.codeWithMe.protocol.SessionResponse
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.IOException
import java.net.InetSocketAddress

class LobbyClient private constructor() {
  fun getServerInfo(): ServerInfo = refuse()

  fun registerSession(serverInfo: ServerInfo, details: SessionDetails, hostCertificate: HostCertificate): SessionResponse = refuse()

  fun announcePeer(lifetime: Lifetime, sessionId: String, token: String, address: InetSocketAddress,
                   relayedAddress: InetSocketAddress?, hostCertificate: HostCertificate): Unit = refuse()

  fun sessionClient(lifetime: Lifetime, sessionId: String): LobbySessionClient = refuse()

  companion object {
    fun connect(): LobbyClient = refuse()
  }
}

/** The host's open session at the lobby. */
class LobbySessionClient private constructor() {
  suspend fun run(): Unit = refuse()
}

private fun refuse(): Nothing = throw IOException("no lobby server is reachable")
