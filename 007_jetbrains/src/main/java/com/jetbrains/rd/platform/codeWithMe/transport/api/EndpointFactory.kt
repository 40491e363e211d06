package com.jetbrains.rd.platform.codeWithMe.transport.api

/**
 * Makes the endpoint that a session talks through on a transport.
 */
object EndpointFactory {
  fun create(transport: Transport2): ChannelEndpoint = transport.frameChannel
}
