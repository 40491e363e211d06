/*
 * Tests the state rules of StateChannel through a minimal subclass whose update and close both go
 * straight to publish. The states flow must start at Idle, drop a repeated state and end with
 * Closed. After Closed, and for a move back to Idle, publishing must fail with
 * IllegalStateException, reported through the scope's exception handler rather than thrown from
 * update.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class StateChannelTest {
  private class TestChannel(scope: CoroutineScope) : StateChannel(scope) {
    override val name: String = "test"
    override suspend fun update(state: ChannelState) = publish(state)
    /**
     * close maps to a Closed state carrying the exit code and message.
     */
    override suspend fun close(exitCode: Int, message: String?) = publish(ChannelState.Closed(exitCode, message))
  }

  @Test
  fun `state changes arrive in order and repeats are dropped`() = runBlocking {
    // unconfined: the channel's collector is subscribed before the first update, as events before it are not kept
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    val channel = TestChannel(scope)
    // UNDISPATCHED runs the collector up to its first suspension right away. take(5) expects Idle,
    // Connecting, Active, Paused and Closed, with the second Connecting dropped.
    val seen = async(start = CoroutineStart.UNDISPATCHED) { channel.states.take(5).toList() }
    for (state in listOf(ChannelState.Connecting, ChannelState.Connecting, ChannelState.Active, ChannelState.Paused)) {
      channel.update(state)
    }
    channel.close(0, "done")
    val states = withTimeout(5000) { seen.await() }
    assertEquals(listOf("Idle", "Connecting", "Active", "Paused", "Closed"), states.map { it.toString() })
    scope.cancel()
  }

  @Test
  fun `a closed channel refuses to come back and idle is never re-entered`() = runBlocking {
    val failures = CompletableFuture<Throwable>()
    // The handler turns an uncaught failure in the scope into a future result; SupervisorJob keeps
    // that failure from cancelling the scope.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> failures.complete(e) })
    val channel = TestChannel(scope)
    channel.update(ChannelState.Connecting)
    channel.close(1, null)
    // Waiting for Closed on the flow makes sure the next update comes after the close has been
    // applied.
    withTimeout(5000) { channel.states.first { it is ChannelState.Closed } }
    channel.update(ChannelState.Active)
    assertTrue(failures.get(5, TimeUnit.SECONDS) is IllegalStateException)

    val failures2 = CompletableFuture<Throwable>()
    val scope2 = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> failures2.complete(e) })
    // A fresh channel is already Idle, and publishing Idle again must also be refused.
    TestChannel(scope2).update(ChannelState.Idle)
    assertTrue(failures2.get(5, TimeUnit.SECONDS) is IllegalStateException)
    scope.cancel(); scope2.cancel()
  }
}
