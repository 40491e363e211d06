package com.jetbrains.thinclient.connection.model

import com.jetbrains.thinclient.connection.ConnectionCode

/** A request to connect [userName] to the host of the join link [url]. */
data class ConnectParams(val userName: String, val url: String)

/** How a connection request ended. */
sealed interface ConnectResult

/** The session with the host is up. */
object ConnectionReady : ConnectResult

/** The host ended the connection before the session was up. */
class ConnectionClosed(val message: String?) : ConnectResult

/** The host runs a build this client can't work with. */
class VersionMismatch(private val backend: String, private val client: String) : ConnectResult {
  fun backendBuild(): String = backend

  fun clientBuild(): String = client
}

/** The host could not be reached; a new link may be tried. */
class ConnectionError(val code: ConnectionCode, val message: String?) : ConnectResult
