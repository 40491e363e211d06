package com.jetbrains.thinclient.connection

import com.jetbrains.rd.platform.codeWithMe.I.b.I.Transport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How long a socket may take to reach the host. */
object DefaultTransportOptions {
  val connectTimeoutMs: Int = 10_000
}

/** The transports that reached the host. */
class Transports(private val transports: List<Transport>) {
  fun I(): List<Transport> = transports
}

/** Opens a socket to the host the settings name; a host that can't be reached ends the connection as lost. */
object TransportConnector {
  suspend fun connect(lifetime: Lifetime, settings: ConnectionSettings, options: DefaultTransportOptions): Transports = withContext(Dispatchers.IO) {
    val uri = URI(settings.url)
    val socket = Socket()
    try {
      socket.connect(InetSocketAddress(uri.host, uri.port), options.connectTimeoutMs)
    }
    catch (e: IOException) {
      socket.close()
      throw ConnectionFailedException("${settings.safeJoinLink()}: ${e.message}", ConnectionCode.HOST_LOST)
    }
    lifetime.onTermination { socket.close() }
    Transports(listOf(Transport("tcp ${uri.host}:${uri.port}", socket, uri.fragment.orEmpty())))
  }
}
