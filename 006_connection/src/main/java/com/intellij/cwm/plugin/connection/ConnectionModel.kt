package com.intellij.cwm.plugin.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.protocol.PeerAddress
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.URI

/** A running host session: the link guests join by, its token, and the lifetime that ends it. */
class SessionHandle(val uri: URI, val token: String, val lifetimeDefinition: LifetimeDefinition)

/** What the host tells the lobby of a session: its name for guests and the addresses it can be reached at. */
data class SessionDetails(
  val friendlyName: String,
  val host: String? = null,
  val protocolVersion: Int? = null,
  val fullStunAddress: String? = null,
  val peerAddress: PeerAddress? = null,
)

/** Which transports a session is offered over. */
data class ConnectionConfig(
  val wsRelay: Boolean,
  val directTcp: Boolean,
  val jitsiTelephony: Boolean,
  val peer2PeerQuic: Boolean,
  val turnRelayQuic: Boolean,
)

/** The log of the host's connection service. */
object Logging {
  private val logger = Logger.getInstance(CodeWithMeConnectionService::class.java)

  fun getLogger(): Logger = logger
}
