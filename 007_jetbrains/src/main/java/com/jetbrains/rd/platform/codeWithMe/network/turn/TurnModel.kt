package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/** A TURN server refused a request ([code] is the STUN error code, 0 when there was no answer). */
class TurnError(val code: Int, reason: String) : Exception("TURN error $code: $reason")

/**
 * A relayed address the server keeps for [lifetimeSeconds] after the last refresh; [getLifetime] ends with it.
 */
class TurnAllocation(private val lifetime: LifetimeDefinition, private val relayedAddress: InetSocketAddress, lifetimeSeconds: Int) {
  @Volatile
  var lifetimeSeconds: Int = lifetimeSeconds
    private set

  @Volatile
  private var refreshedAt = System.nanoTime()

  fun getRelayedAddress(): InetSocketAddress = relayedAddress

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

/** The client's relay socket: the channels bound on it, by number. */
class TurnSocket {
  val peersByChannel: ConcurrentHashMap<Int, TurnChannel> = ConcurrentHashMap()
}
