/*
 * Tests FrameTransport's delivery rules over loopback transports. After setTransport, sendAll
 * starts with a sync exchange: a SyncRequestFrame goes out and a SyncResponseFrame comes back.
 * Data frames sent with sendBytes are numbered from 1 and counted in getPendingBytes until a frame
 * from the peer confirms them, and unconfirmed ones are replayed after a new transport is synced.
 * acceptsFrame takes a data frame only once and refuses heartbeats and sync replies.
 */
package com.jetbrains.rd.platform.codeWithMe.enums

import com.jetbrains.rd.platform.codeWithMe.connect.loopbackTransports
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.DataFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.HeartbeatFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.SyncRequestFrame
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.SyncResponseFrame
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrameTransportTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  @Test
  fun `data frames are numbered, kept until confirmed and replayed on a new transport`() = runBlocking {
    val frames = FrameTransport(lifetime, "peer", isGuest = false)
    val (first, firstPeer) = loopbackTransports(lifetime, "first")
    frames.setTransport(first)
    val sync = async { frames.sendAll(first) }
    // Nothing has been confirmed yet, so the request reports 0, and the peer answers that it has
    // received nothing either.
    assertEquals(0, (withTimeout(5000) { firstPeer.receive() } as SyncRequestFrame).confirmed())
    firstPeer.send(SyncResponseFrame(0))
    withTimeout(5000) { sync.await() }

    frames.sendBytes("one".toByteArray())
    frames.sendBytes("two".toByteArray())
    val sent = List(2) { withTimeout(5000) { firstPeer.receive() } as DataFrame }
    assertEquals(listOf(1, 2), sent.map { it.sequence })
    // Both payloads are three bytes, so 3 + 3 = 6 bytes are pending.
    assertEquals(6, frames.getPendingBytes())

    // the first transport breaks; the peer got both frames but confirmed none, so both go again
    val (second, secondPeer) = loopbackTransports(lifetime, "second")
    frames.setTransport(second)
    val resync = async { frames.sendAll(second) }
    // This is the second transport's sync request; its contents are not checked here.
    withTimeout(5000) { secondPeer.receive() }
    secondPeer.send(SyncResponseFrame(0))
    withTimeout(5000) { resync.await() }
    val replayed = List(2) { withTimeout(5000) { secondPeer.receive() } as DataFrame }
    assertEquals(listOf("one", "two"), replayed.map { String(it.bytes) })

    // the peer's own data confirms our frames and is taken once
    val reply = DataFrame(1, 2, "ack".toByteArray())
    assertTrue(frames.acceptsFrame(reply))
    assertEquals(0, frames.getPendingBytes())
    // The same sequence number again is refused as a duplicate.
    assertFalse(frames.acceptsFrame(reply))
  }

  @Test
  fun `a sync answered with data fails and heartbeats are not taken as data`() = runBlocking {
    val frames = FrameTransport(lifetime, "peer", isGuest = true)
    val (transport, peer) = loopbackTransports(lifetime, "only")
    frames.setTransport(transport)
    // runCatching keeps sendAll's exception inside the deferred, so it does not cancel runBlocking
    // and can be checked.
    val sync = async { runCatching { frames.sendAll(transport) } }
    withTimeout(5000) { peer.receive() }
    // The peer answers the sync request with data instead of a sync response.
    peer.send(DataFrame(1, 0, "early".toByteArray()))
    assertTrue(withTimeout(5000) { sync.await() }.exceptionOrNull() is IllegalStateException)

    assertFalse(frames.acceptsFrame(HeartbeatFrame()))
    // Neither a heartbeat nor a sync response counts as an accepted data frame.
    assertFalse(frames.acceptsFrame(SyncResponseFrame(0)))
  }
}
