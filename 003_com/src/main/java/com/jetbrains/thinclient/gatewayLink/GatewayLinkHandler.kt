package com.jetbrains.thinclient.gatewayLink

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ConnectionSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** What a link asks of the running client. */
sealed interface ConnectionEvent

/** Takes the links that name a host for [userName]; closed once the client is connected. */
class GatewayLinkHandler(val userName: String) {
  /** Drop the connection being set up. */
  object Disconnect : ConnectionEvent

  /** Connect to the host of [url]. */
  class NewConnection(val url: String) : ConnectionEvent

  /** A connection still being tried, with the link it tries. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionSettings>, val job: Job)

  @Volatile
  var isClosed: Boolean = false
    private set

  fun close() {
    isClosed = true
  }

  companion object {
    val logger: Logger = Logger.getInstance(GatewayLinkHandler::class.java)
  }
}
