package com.jetbrains.rd.platform.codeWithMe.transport.api

/**
 * One end of a transport channel, named for the logs.
 */
interface ChannelEndpoint {
  val name: String
}
