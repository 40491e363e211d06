package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.core.CoroutineHost
import com.jetbrains.rd.platform.codeWithMe.network.DatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.ALLOCATE
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.CHANNEL_BIND
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.CHANNEL_NUMBER
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.LIFETIME
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.NONCE
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.REALM
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.REFRESH
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.REQUESTED_TRANSPORT
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.USERNAME
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.XOR_PEER_ADDRESS
import com.jetbrains.rd.platform.codeWithMe.network.turn.TurnMessage.Companion.XOR_RELAYED_ADDRESS
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.launch
import org.ice4j.TransportAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN client (RFC 5766) on its own UDP socket: it allocates a relayed address on [serverAddress] with the
 * long-term credentials, keeps the allocation and its channel bindings refreshed while [lifetime] lives.
 */
class TurnClient(private val lifetime: Lifetime,
                 val serverAddress: InetSocketAddress,
                 private val username: String,
                 private val password: String,
                 private val keepAliveDelay: Duration = 30.seconds,
                 private val channelRefreshInterval: Duration = 5.minutes) {
  private val udp = DatagramSocketWrapper(lifetime)
  val socket = TurnSocket(udp, serverAddress) { allocation?.relayedAddress }
  private val pending = ConcurrentHashMap<String, CompletableFuture<TurnMessage>>()
  private val keepAliveRunning = AtomicBoolean(false)

  @Volatile
  private var allocation: TurnAllocation? = null
  @Volatile
  private var realm: String? = null
  @Volatile
  private var nonce: String? = null

  init {
    udp.adviseOnSpecificAddressPackets(lifetime, serverAddress) { data ->
      if (!socket.receive(data)) TurnMessage.decode(data)?.let { pending[it.transactionId.contentToString()]?.complete(it) }
    }
  }

  fun isKeepAliveThreadRunning(): AtomicBoolean = keepAliveRunning

  fun getActiveAllocationOrNull(): TurnAllocation? = allocation

  /** Allocates a relayed address and starts keeping it alive; throws [TurnError] when the server refuses. */
  fun allocate(): TurnAllocation {
    val response = request(ALLOCATE) { listOf(REQUESTED_TRANSPORT to byteArrayOf(17, 0, 0, 0)) }
    val relayed = response.xorAddress(XOR_RELAYED_ADDRESS) ?: throw TurnError(0, "no relayed address")
    return TurnAllocation(lifetime.createNested(), relayed, response.int(LIFETIME) ?: 600).also {
      allocation = it
      startKeepAlive()
    }
  }

  /** The living allocation, or a new one; [mappedAddress] is where this host is seen from outside. */
  fun checkAndAllocate(mappedAddress: InetSocketAddress): TurnAllocation =
    allocation?.takeIf { it.getLifetime().isAlive } ?: allocate().also { logger.info("relay for $mappedAddress at ${it.relayedAddress}") }

  /** Stops keeping the channel to [address] bound; the server drops it when the binding runs out. */
  fun destroyChannel(address: InetSocketAddress) {
    socket.peersByChannel.values.removeIf { it.getPeerAddress() == address }
  }

  /** Extends the active allocation; an allocation the server refuses to extend ends. */
  fun refreshAllocation() {
    val current = allocation ?: return
    try {
      val response = request(REFRESH) { listOf(LIFETIME to TurnMessage.intValue(current.lifetimeSeconds)) }
      current.refreshed(response.int(LIFETIME) ?: current.lifetimeSeconds)
    }
    catch (e: TurnError) {
      current.getLifetime().terminate()
      allocation = null
      throw e
    }
  }

  /** Binds [channelNumber] to [peerAddress], or renews the binding. */
  fun channelBind(channelNumber: Int, peerAddress: TransportAddress) {
    request(CHANNEL_BIND) { transactionId ->
      listOf(CHANNEL_NUMBER to byteArrayOf((channelNumber shr 8).toByte(), channelNumber.toByte(), 0, 0),
             XOR_PEER_ADDRESS to TurnMessage.xorAddressValue(peerAddress, transactionId))
    }
    socket.peersByChannel.getOrPut(channelNumber) { TurnChannel(channelNumber, peerAddress, channelRefreshInterval) }.bound()
  }

  private fun startKeepAlive() {
    if (!keepAliveRunning.compareAndSet(false, true)) return
    val job = CoroutineHost.getInstance().scope.launch(CoroutineHost.dispatcher) {
      try {
        TurnClientStartKeepAliveThread2(this@TurnClient, lifetime, keepAliveDelay).invokeSuspend()
      }
      finally {
        keepAliveRunning.set(false)
      }
    }
    lifetime.onTermination { job.cancel() }
  }

  /**
   * Sends a request with the [attributes] made for its transaction id and returns the success response; asks again
   * with credentials when the server wants them.
   */
  private fun request(type: Int, attributes: (ByteArray) -> List<Pair<Int, ByteArray>>): TurnMessage {
    var response = exchange(type, attributes)
    if (response.isError && (response.errorCode == 401 || response.errorCode == 438)) {
      realm = response.string(REALM) ?: realm
      nonce = response.string(NONCE) ?: nonce
      response = exchange(type, attributes)
    }
    if (response.isError) throw TurnError(response.errorCode, response.errorReason)
    return response
  }

  private fun exchange(type: Int, attributes: (ByteArray) -> List<Pair<Int, ByteArray>>): TurnMessage {
    val transactionId = TurnMessage.newTransactionId()
    val realm = realm
    val nonce = nonce
    val credentials = if (realm == null || nonce == null) emptyList()
    else listOf(USERNAME to username.toByteArray(), REALM to realm.toByteArray(), NONCE to nonce.toByteArray())
    val key = realm?.let { MessageDigest.getInstance("MD5").digest("$username:$it:$password".toByteArray()) }
    val bytes = TurnMessage.encode(type, transactionId, attributes(transactionId) + credentials, key.takeIf { credentials.isNotEmpty() })
    val future = CompletableFuture<TurnMessage>()
    val id = transactionId.contentToString()
    pending[id] = future
    try {
      repeat(RETRIES) {
        udp.send(bytes, serverAddress)
        try {
          return future.get(RETRY_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        }
        catch (_: TimeoutException) {
        }
      }
      throw TurnError(0, "no answer from $serverAddress")
    }
    finally {
      pending.remove(id)
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    private const val RETRIES = 3
    private const val RETRY_TIMEOUT_MS = 1000L
  }
}
