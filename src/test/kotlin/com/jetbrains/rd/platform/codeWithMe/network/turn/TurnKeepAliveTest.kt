package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.ALLOCATE
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.CHANNEL_BIND
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.ERROR_CODE
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.LIFETIME
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.MESSAGE_INTEGRITY
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.NONCE
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.REALM
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.REFRESH
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.XOR_PEER_ADDRESS
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.XOR_RELAYED_ADDRESS
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isNotAlive
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.milliseconds

class TurnKeepAliveTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()
  private val relayed = InetSocketAddress(loopback, 40000)
  private val peer = TransportAddress(InetSocketAddress(loopback, 5000), Transport.UDP)

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /** A TURN relay on loopback for user "u" with password "p"; it grants 1 s and refuses refreshes when told. */
  private inner class Relay(val refuseRefresh: Boolean = false) {
    val socket = DatagramSocket(InetSocketAddress(loopback, 0)).also { s -> lifetime.onTermination { s.close() } }
    val requests = CopyOnWriteArrayList<TurnMessage>()
    private val key = MessageDigest.getInstance("MD5").digest("u:test:p".toByteArray())

    init {
      thread(isDaemon = true) {
        val buffer = ByteArray(1500)
        while (!socket.isClosed) {
          val packet = DatagramPacket(buffer, buffer.size)
          runCatching { socket.receive(packet) }.onFailure { return@thread }
          val data = packet.data.copyOf(packet.length)
          val request = TurnMessage.decode(data)!!
          requests += request
          val id = request.transactionId
          val reply = when {
            !signed(data) -> error(request.type, 401, listOf(REALM to "test".toByteArray(), NONCE to "n1".toByteArray()))
            request.type == REFRESH && refuseRefresh -> error(request.type, 437, emptyList())
            request.type == ALLOCATE -> success(request.type, listOf(XOR_RELAYED_ADDRESS to TurnMessage.xorAddressValue(relayed, id),
                                                                     LIFETIME to TurnMessage.intValue(1)))
            request.type == REFRESH -> success(request.type, listOf(LIFETIME to TurnMessage.intValue(1)))
            else -> success(request.type, emptyList())
          }
          val bytes = TurnMessage.encode(reply.first, id, reply.second)
          socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
        }
      }
    }

    private fun signed(data: ByteArray): Boolean {
      val at = data.size - 24
      if (at < 20 || (data[at].toInt() shl 8 or data[at + 1].toInt()) != MESSAGE_INTEGRITY) return false
      val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
      return mac.doFinal(data.copyOf(at)).contentEquals(data.copyOfRange(at + 4, data.size))
    }

    private fun success(type: Int, attributes: List<Pair<Int, ByteArray>>) = (type or 0x0100) to attributes
    private fun error(type: Int, code: Int, attributes: List<Pair<Int, ByteArray>>) =
      (type or 0x0110) to listOf(ERROR_CODE to byteArrayOf(0, 0, (code / 100).toByte(), (code % 100).toByte())) + attributes

    fun client(password: String = "p") = TurnClient(lifetime, socket.localSocketAddress as InetSocketAddress, "u", password,
                                                    keepAliveDelay = 100.milliseconds, channelRefreshInterval = 300.milliseconds)

  }

  private fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    assertTrue(condition())
  }

  @Test
  fun `the keep-alive refreshes the allocation and the channel bindings on a loopback relay`() {
    val relay = Relay()
    val client = relay.client()
    val allocation = client.allocate()
    assertEquals(relayed, allocation.relayedAddress)
    client.channelBind(0x4000, peer)
    assertEquals(peer, relay.requests.last { it.type == CHANNEL_BIND }.xorAddress(XOR_PEER_ADDRESS))

    waitUntil { relay.requests.count { it.type == REFRESH } >= 2 && relay.requests.count { it.type == CHANNEL_BIND } >= 3 }
    assertTrue(client.isKeepAliveThreadRunning().get())

    lifetime.terminate()
    waitUntil { !client.isKeepAliveThreadRunning().get() }
  }

  @Test
  fun `a refused refresh ends the allocation and the keep-alive goes on`() {
    val relay = Relay(refuseRefresh = true)
    val client = relay.client()
    val allocation = client.allocate()

    waitUntil { allocation.getLifetime().isNotAlive }
    assertNull(client.getActiveAllocationOrNull())
    assertTrue(client.isKeepAliveThreadRunning().get())
  }

  @Test
  fun `wrong credentials are refused`() {
    val error = assertThrows<TurnError> { Relay().client(password = "wrong").allocate() }
    assertEquals(401, error.code)
  }
}
