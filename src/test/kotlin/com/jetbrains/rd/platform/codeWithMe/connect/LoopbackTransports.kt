/*
 * Builds a test pair of Transport2 objects joined by a TCP connection on an ephemeral loopback
 * port. Our side's Transport2 and its TransportInfo share one nested lifetime, while the peer gets
 * its own, and both end when the given lifetime is terminated. The server socket is closed once
 * the connection is accepted.
 */
package com.jetbrains.rd.platform.codeWithMe.connect

import com.jetbrains.rd.platform.codeWithMe.transport.api.Transport2
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/** Two transports joined by a loopback socket: ours as a [TransportInfo] and the peer's end. */
internal fun loopbackTransports(lifetime: LifetimeDefinition, name: String): Pair<TransportInfo, Transport2> {
  ServerSocketChannel.open().use { server ->
    server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    val ours = SocketChannel.open(server.localAddress)
    val theirs = server.accept()
    val ourLifetime = lifetime.createNested()
    return TransportInfo(name, Transport2(ourLifetime, name, ours), ourLifetime) to Transport2(lifetime.createNested(), "$name-peer", theirs)
  }
}
