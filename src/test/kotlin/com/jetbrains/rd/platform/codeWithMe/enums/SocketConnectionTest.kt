/*
 * Checks how a SocketConnection reports its state through its connected property. Each socket test
 * hands it a non-blocking channel whose connect has only been started, then waits up to five
 * seconds on the property's flow for Connected or Failed. The third test drives an
 * ObservableProperty of ConnectionState directly to pin down which transitions are refused and
 * which are ignored. One LifetimeDefinition per test instance owns the connections and is
 * terminated after each test.
 */
package com.jetbrains.rd.platform.codeWithMe.enums

import com.jetbrains.rd.platform.codeWithMe.transport.api.SocketConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

class SocketConnectionTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /**
   * Returns the channel as soon as connect has started, so the connection may be handed a channel
   * whose connect is still pending.
   */
  private fun connecting(address: InetSocketAddress) = SocketChannel.open().apply {
    configureBlocking(false)
    connect(address)
  }

  @Test
  fun `a socket connection to a listening peer becomes connected`() = runBlocking {
    // Port 0 lets the system pick a free loopback port; the TCP handshake completes against the
    // listen backlog, so Connected can appear before accept is called.
    ServerSocketChannel.open().use { server ->
      server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
      val connection = SocketConnection(lifetime, "loopback", connecting(server.localAddress as InetSocketAddress))
      withTimeout(5000) { connection.connected.asFlow().first { it == ConnectionState.Connected } }
      server.accept().close()
    }
  }

  @Test
  fun `a refused socket connection fails`() = runBlocking {
    // Binds only to learn a free port and closes the server at once, so the later connect finds no
    // listener and is refused.
    val free = ServerSocketChannel.open().use { it.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).localAddress }
    val connection = SocketConnection(lifetime, "nobody", connecting(free as InetSocketAddress))
    val state = withTimeout(5000) { connection.connected.asFlow().first { it is ConnectionState.Failed } }
    assertTrue(state is ConnectionState.Failed)
  }

  @Test
  fun `ended states stay ended and never go back to connecting`() {
    val state = ObservableProperty()
    state.set(ConnectionState.Connected)
    // Once Connected, setting Connecting throws; trySetValue answers with a Boolean whether the
    // state was taken: Failed is accepted, then Terminated is not.
    assertThrows<IllegalStateException> { state.set(ConnectionState.Connecting) }
    assertTrue(state.trySetValue(ConnectionState.Failed(RuntimeException("x"))))
    assertFalse(state.trySetValue(ConnectionState.Terminated))
    assertThrows<IllegalStateException> { state.set(ConnectionState.Connected) }
    // Setting Terminated after Failed does not throw, yet the value stays Failed; only reset
    // brings it back to Connecting.
    state.set(ConnectionState.Terminated)
    assertTrue(state.value is ConnectionState.Failed)
    state.reset()
    assertEquals(ConnectionState.Connecting, state.value)
  }
}
