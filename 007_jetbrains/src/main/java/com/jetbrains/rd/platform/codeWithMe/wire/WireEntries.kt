package com.jetbrains.rd.platform.codeWithMe.wire

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.connect.TransportInfo
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

internal val log = Logger.getInstance(ClientWireRegistry::class.java)

/**
 * A connected client as the wire registry sees it: who it is, how much has been sent to it and the transport it
 * last had.
 */
class WireClient(val clientId: ClientId, val name: String, val displayName: String = name) {
  @Volatile
  var sentBytes: Long = 0

  @Volatile
  var snapshot: TransportInfo? = null
}

/** The protocol wire of a client; it is open for as long as its lifetime lives. */
class ClientWire(val lifetime: LifetimeDefinition)

/** A client with its wire; closing it ends the wire. */
class ClientWireState(val client: WireClient, val wire: ClientWire) {
  /** Ends the wire; [removed] is the entry the registry dropped for it, if it had one. */
  fun close(@Suppress("UNUSED_PARAMETER") removed: ConnectionState?) {
    wire.lifetime.terminate()
  }
}

/**
 * A registry entry: the client's wire state and, once the client has closed, when that was (epoch millis).
 */
class ConnectionState(val state: ClientWireState) {
  @Volatile
  var timestamp: Long? = null

  override fun toString(): String = "${state.client.displayName}(${state.client.clientId.value}, closed at $timestamp)"
}
