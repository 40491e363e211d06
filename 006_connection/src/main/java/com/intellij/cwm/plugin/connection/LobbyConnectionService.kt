package com.intellij.cwm.plugin.connection

import com.intellij.cwm.plugin.common.lobby.LobbyClient
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.protocol.ServerInfo
import com.jetbrains.codeWithMe.protocol.SessionResponse
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnClient
import com.jetbrains.rd.util.lifetime.Lifetime

/** The project's way to the lobby, where the host registers its sessions and meets its guests' peers. */
@Service(Service.Level.PROJECT)
class LobbyConnectionService {
  fun connect(): LobbyClient = LobbyClient.connect()

  fun registerSession(lobbyClient: LobbyClient, serverInfo: ServerInfo, details: SessionDetails,
                      hostCertificate: HostCertificate): SessionResponse =
    lobbyClient.registerSession(serverInfo, details, hostCertificate)

  /** Lets guests of the session reach the host at [socket]'s address, through [turnClient]'s relay where there is one. */
  fun startPeerConnection(lobbyClient: LobbyClient, lifetime: Lifetime, sessionId: String, socket: DatagramSocketWrapper,
                          turnClient: TurnClient?, token: String, hostCertificate: HostCertificate) {
    lobbyClient.announcePeer(lifetime, sessionId, token, socket.getLocalAddress(),
                             turnClient?.getActiveAllocationOrNull()?.relayedAddress, hostCertificate)
  }

  companion object {
    fun getInstance(project: Project): LobbyConnectionService = project.getService(LobbyConnectionService::class.java)
  }
}
