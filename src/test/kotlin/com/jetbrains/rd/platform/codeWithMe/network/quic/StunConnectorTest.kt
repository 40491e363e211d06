/*
 * Runs StunConnector against a small STUN server on loopback that parses each datagram as a STUN
 * header and replies with whatever the given answer function builds. A correct binding response
 * echoes the request's transaction ID and maps the sender's own address, so on loopback the mapped
 * address equals the client socket's local address. Sockets and the server are tied to one
 * lifetime that is terminated after each test, which also ends the server thread.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import de.javawi.jstun.attribute.MappedAddress
import de.javawi.jstun.header.MessageHeader
import de.javawi.jstun.header.MessageHeaderInterface
import de.javawi.jstun.util.Address
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class StunConnectorTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /** A STUN server on loopback that answers each binding request with [answer] of the request and its sender. */
  private fun stunPeer(answer: (MessageHeader, InetSocketAddress) -> ByteArray): StunTurnUrl {
    val server = DatagramSocket(InetSocketAddress(loopback, 0))
    lifetime.onTermination { server.close() }
    thread(isDaemon = true) {
      val buffer = ByteArray(1500)
      while (!server.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        // Closing the socket on termination makes receive throw, which ends the thread; the
        // 1500-byte buffer is reused, so each request is copied to its received length before
        // parsing.
        runCatching { server.receive(packet) }.onFailure { return@thread }
        val request = MessageHeader.parseHeader(packet.data.copyOf(packet.length))
        val reply = answer(request, packet.socketAddress as InetSocketAddress)
        server.send(DatagramPacket(reply, reply.size, packet.socketAddress))
      }
    }
    return StunTurnUrl(StunTurnUrl.Protocol.stun, loopback.hostAddress, server.localPort)
  }

  private fun bindingResponse(request: MessageHeader, sender: InetSocketAddress): ByteArray {
    val response = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingResponse)
    // The transaction ID is copied from the request, as a STUN response carries the ID of the
    // request it answers.
    response.setTransactionID(request.transactionID)
    response.addMessageAttribute(MappedAddress().apply {
      address = Address(sender.address.address)
      port = sender.port
    })
    return response.bytes
  }

  @Test
  fun `a binding request answered by a loopback peer gives the mapped address`() {
    val url = stunPeer(::bindingResponse)
    val socket = DatagramSocketWrapper(lifetime, InetSocketAddress(loopback, 0))

    val mapped = StunConnector.maintainStunServerConnection(lifetime, socket, url, Duration.ofMillis(100)).get(5, TimeUnit.SECONDS)
    // Loopback has no address translation, so the mapped port is the client socket's own port.
    assertEquals(socket.getLocalAddress().port, mapped.port)
    assertEquals(loopback, mapped.address)
  }

  @Test
  fun `an answer that is no STUN message gives no address`() {
    val url = stunPeer { _, _ -> byteArrayOf(1, 2, 3) }
    val socket = DatagramSocketWrapper(lifetime, InetSocketAddress(loopback, 0))

    // A three-byte answer is no STUN message; after 300 ms, six times the 50 ms duration, the
    // future has neither completed nor failed.
    val mapped = StunConnector.maintainStunServerConnection(lifetime, socket, url, Duration.ofMillis(50))
    Thread.sleep(300)
    assertFalse(mapped.isDone)
  }

  @Test
  fun `resolving through servers stops at the hidden clock lookup`() {
    val socket = DatagramSocketWrapper(lifetime, InetSocketAddress(loopback, 0))
    // Even with a peer that answers correctly, getStunnedAddress is expected to throw
    // UnsupportedOperationException.
    assertThrows<UnsupportedOperationException> {
      runBlocking { StunConnector.getStunnedAddress(lifetime, listOf(stunPeer(::bindingResponse)), socket) }
    }
  }
}
