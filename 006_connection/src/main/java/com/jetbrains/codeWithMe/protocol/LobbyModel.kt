package com.jetbrains.codeWithMe.protocol

/** The ways a guest can reach a host that the lobby may offer. */
enum class ConnectionType {
  WsRelay,
  Peer2PeerQuic,
  JitsiTelephony,
  DirectTcp,
  TurnRelayQuic,
}

/** An address a peer can be reached at, as the lobby passes it on. */
data class PeerAddress(val address: String)

/** A TURN relay the lobby names, with its credentials. */
data class TurnServer(val url: String, val username: String, val password: String)

/** What the lobby serves: the transports it supports and the STUN and TURN servers to use. */
data class ServerInfo(
  val supportedTransports: List<ConnectionType>,
  val stunServers: List<String>,
  val turnServers: List<TurnServer>,
)

/** A session the lobby holds for a host: its id, the token guests join with and the link they join by. */
data class LobbySession(val id: String, val token: String, val joinLink: String)

/** The lobby's answer to a session request: the host address it saw, its protocol version and the session. */
data class SessionResponse(val host: String, val protocolVersion: Int, val session: LobbySession)
