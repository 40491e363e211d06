package com.jetbrains.rdserver.startup

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.connection.SessionTokenProvider
import com.jetbrains.rd.platform.codeWithMe.connection.transport.DirectConnection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.incoming.IncomingConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.BindException
import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionServerTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()

  @AfterEach
  fun stop() = lifetime.terminate()

  /** A host with one session: it opens each handed connection and runs its handshake. */
  private class Host : ConnectionManager {
    val handed = LinkedBlockingQueue<Pair<String, Boolean>>()
    override val hostSettings = Property(mapOf("name" to "test host"))
    override fun isSessionAccepted(sessionToken: String) = sessionToken == "session-1"

    override suspend fun handleIncomingConnection(lifetime: Lifetime, connectionType: TransportType, connectionName: String,
                                                  sessionTokenProvider: SessionTokenProvider, autoAcceptConnection: Boolean,
                                                  incomingConnection: IncomingConnection<DirectConnection>) {
      assertEquals(TransportType.DirectTcp, connectionType)
      handed += connectionName to incomingConnection.open(lifetime).handshake()
    }
  }

  /** Sends a hello with [token] and reads the answer: null when refused, else the host settings. */
  private fun connect(port: Int, token: String): Map<String, String>? = Socket(loopback, port).use { socket ->
    DataOutputStream(socket.getOutputStream()).apply { writeUTF(token); writeUTF("guest"); writeUTF("test") }
    val input = DataInputStream(socket.getInputStream())
    if (!input.readBoolean()) return null
    (1..input.readInt()).associate { input.readUTF() to input.readUTF() }
  }

  @Test
  fun `a client on loopback reaches the connection manager and gets the host settings for its session`() {
    val host = Host()
    val (address, port) = ConnectionServer().listen(lifetime, host, port = FirstAvailableServerPort(45000))

    assertEquals(loopback, address)
    assertEquals(mapOf("name" to "test host"), connect(port, "session-1"))
    val (name, accepted) = host.handed.poll(5, TimeUnit.SECONDS)!!
    assertTrue(accepted)
    assertTrue(name.contains("127.0.0.1"), name)
  }

  @Test
  fun `an unknown session is refused unless any session is accepted`() {
    val host = Host()
    val (_, port) = ConnectionServer().listen(lifetime, host, port = FirstAvailableServerPort(45100))
    assertEquals(null, connect(port, "other"))
    assertFalse(host.handed.poll(5, TimeUnit.SECONDS)!!.second)

    val (_, anyPort) = ConnectionServer().listen(lifetime, host, port = FirstAvailableServerPort(45200), acceptAnySession = true)
    assertEquals(mapOf("name" to "test host"), connect(anyPort, ""))
  }

  @Test
  fun `a held fixed port fails to bind while the first free port skips it, and an ended lifetime closes the server`() {
    ServerSocket(0, 50, loopback).use { held ->
      assertThrows(BindException::class.java) { ConnectionServer().listen(lifetime, Host(), port = FixedServerPort(held.localPort)) }
      val (_, port) = ConnectionServer().listen(lifetime, Host(), port = FirstAvailableServerPort(held.localPort))
      assertNotEquals(held.localPort, port)
    }

    val serverLifetime = lifetime.createNested()
    val (_, port) = ConnectionServer().listen(serverLifetime, Host(), port = FixedServerPort(ServerSocket(0).use { it.localPort }))
    serverLifetime.terminate()
    assertThrows(ConnectException::class.java) { Socket(loopback, port).close() }
  }
}
