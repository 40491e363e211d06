package com.jetbrains.rd.platform.codeWithMe.connection.transport

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.channels.SocketChannel

/** A connected socket carrying one connection; it is closed when the connection's lifetime ends. */
class SocketChannelTransport(definition: LifetimeDefinition, val name: String, val socketChannel: SocketChannel) {
  init {
    definition.onTermination { socketChannel.close() }
  }
}
