package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.connection.GatewayClient
import com.jetbrains.thinclient.connection.model.ConnectParams
import com.jetbrains.thinclient.connection.model.ConnectionError
import com.jetbrains.thinclient.connection.model.ConnectionReady
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** After [failure], tries the link again and then each new link given for it until one connects, then closes the handler. */
internal suspend fun trackConnection(handler: GatewayLinkHandler, url: StateFlow<ConnectionSettings>, failure: ConnectionError) {
  GatewayLinkHandler.logger.info("connection failed (${failure.code}): ${failure.message}; waiting for a new link")
  url.first { settings -> GatewayClient.connect(ConnectParams(handler.userName, settings.url)) is ConnectionReady }
  handler.close()
}
