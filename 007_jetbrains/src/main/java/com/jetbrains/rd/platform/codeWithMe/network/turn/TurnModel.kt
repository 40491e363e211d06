package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.PacketHandlers
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/** A TURN server refused a request ([code] is the STUN error code, 0 when there was no answer). */
class TurnError(val code: Int, reason: String) : Exception("TURN error $code: $reason")

/**
 * A relayed address the server keeps for [lifetimeSeconds] after the last refresh; [getLifetime] ends with it.
 */
class TurnAllocation(private val lifetime: LifetimeDefinition, val relayedAddress: InetSocketAddress, lifetimeSeconds: Int) {
  @Volatile
  var lifetimeSeconds: Int = lifetimeSeconds
    private set

  @Volatile
  private var refreshedAt = System.nanoTime()

  fun getLifetime(): LifetimeDefinition = lifetime

  /** Once half of the granted time has passed. */
  fun isRefreshRequired(): Boolean = System.nanoTime() - refreshedAt >= lifetimeSeconds * 500_000_000L

  internal fun refreshed(grantedSeconds: Int) {
    lifetimeSeconds = grantedSeconds
    refreshedAt = System.nanoTime()
  }
}

/**
 * A channel bound to a peer; the binding is renewed every [refreshInterval].
 */
class TurnChannel(private val channelNumber: Int, private val peerAddress: InetSocketAddress, private val refreshInterval: Duration) {
  @Volatile
  private var boundAt = System.nanoTime()

  fun getChannelNumber(): Int = channelNumber

  fun getPeerAddress(): InetSocketAddress = peerAddress

  fun isRefreshRequired(): Boolean = System.nanoTime() - boundAt >= refreshInterval.inWholeNanoseconds

  internal fun bound() {
    boundAt = System.nanoTime()
  }
}

/**
 * The client's relay socket: the channels bound on it, by number. Data to a bound peer goes to the server as
 * ChannelData on [udp]; ChannelData from the server goes to the handlers of the channel's peer.
 */
class TurnSocket(private val udp: IDatagramSocketWrapper, private val serverAddress: InetSocketAddress,
                 private val relayedAddress: () -> InetSocketAddress?) : IDatagramSocketWrapper {
  val peersByChannel: ConcurrentHashMap<Int, TurnChannel> = ConcurrentHashMap()
  private val handlers = PacketHandlers(Logger.getInstance(TurnSocket::class.java))

  override fun getLocalAddress(): InetSocketAddress = relayedAddress() ?: udp.getLocalAddress()

  override fun send(bytes: ByteArray, address: InetSocketAddress) {
    val channel = peersByChannel.values.firstOrNull { it.getPeerAddress() == address } ?: throw IllegalStateException("no channel bound to $address")
    udp.send(ByteBuffer.allocate(4 + bytes.size).putShort(channel.getChannelNumber().toShort()).putShort(bytes.size.toShort()).put(bytes).array(), serverAddress)
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    handlers.advise(lifetime, address, handler)
  }

  /** Hands a ChannelData message on to its peer's handlers; false for anything else (a STUN message). */
  internal fun receive(data: ByteArray): Boolean {
    if (data.size < 4 || data[0].toInt() and 0xc0 != 0x40) return false
    val buffer = ByteBuffer.wrap(data)
    val peer = peersByChannel[buffer.short.toInt() and 0xffff]?.getPeerAddress() ?: return true
    val payload = data.copyOfRange(4, minOf(data.size, 4 + (buffer.short.toInt() and 0xffff)))
    handlers.dispatch(peer, payload)
    return true
  }
}
