package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.SocketWrapperForPort
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SocketWrapperForPortTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  @Test
  fun `a forwarded connection carries bytes both ways and passes on shutdowns`() {
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
      val port = RdForwardedPort(server.localPort)
      SocketWrapperForPort(lifetime, port)
      val connection = RdConnection(1, 50001)
      val ready = CountDownLatch(1)
      val fromDestination = LinkedBlockingQueue<String>()
      val destinationClosed = CountDownLatch(2)
      connection.ready.advise(lifetime) { ready.countDown() }
      connection.toServerSocket.advise(lifetime) { fromDestination.add(String(it.bytes)) }
      connection.destinationSocketInputShutdown.advise(lifetime) { destinationClosed.countDown() }
      connection.destinationSocketOutputShutdown.advise(lifetime) { destinationClosed.countDown() }

      port.connections[1] = connection
      server.accept().use { destination ->
        assert(ready.await(5, TimeUnit.SECONDS))
        connection.toDestinationSocket.fire(DebugTrafficInfo(0, "ping".toByteArray()))
        assertEquals("ping", String(destination.getInputStream().readNBytes(4)))

        destination.getOutputStream().write("pong".toByteArray())
        assertEquals("pong", fromDestination.poll(5, TimeUnit.SECONDS))

        // the client side stopped sending: the destination reads the end of its input
        connection.acceptedConnectionSocketInputShutdown.fire(Unit)
        assertEquals(-1, destination.getInputStream().read())

        destination.shutdownOutput()
        assert(destinationClosed.await(5, TimeUnit.SECONDS))
      }
    }
  }

  @Test
  fun `a connection that ends closes its local socket`() {
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
      val port = RdForwardedPort(server.localPort)
      SocketWrapperForPort(lifetime, port)
      val connection = RdConnection(3, 50003)
      val ready = CountDownLatch(1)
      connection.ready.advise(lifetime) { ready.countDown() }
      port.connections[3] = connection
      server.accept().use { destination ->
        destination.soTimeout = 5_000
        assert(ready.await(5, TimeUnit.SECONDS))
        port.connections.remove(3)
        assertEquals(-1, destination.getInputStream().read())
      }
    }
  }

  @Test
  fun `a port nobody listens on shuts the connection down at once`() {
    val freePort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
    val port = RdForwardedPort(freePort)
    SocketWrapperForPort(lifetime, port)
    val connection = RdConnection(2, 50002)
    val shutdowns = CountDownLatch(2)
    connection.destinationSocketInputShutdown.advise(lifetime) { shutdowns.countDown() }
    connection.destinationSocketOutputShutdown.advise(lifetime) { shutdowns.countDown() }
    port.connections[2] = connection
    assert(shutdowns.await(5, TimeUnit.SECONDS))
  }
}
