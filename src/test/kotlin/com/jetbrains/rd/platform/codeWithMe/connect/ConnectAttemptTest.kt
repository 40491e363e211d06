package com.jetbrains.rd.platform.codeWithMe.connect

import com.jetbrains.codeWithMe.build.TransportType
import com.jetbrains.rd.platform.codeWithMe.transport.api.CreatorException
import com.jetbrains.rd.platform.codeWithMe.transport.bytechannel.frame.ConnectedFrame
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class ConnectAttemptTest {
  private val lifetime = LifetimeDefinition()
  private val registry = CreatorRegistry(lifetime)

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private class Host(override val maxAttempts: Int, val make: (Int) -> TransportInfo?) : SessionHost {
    override val name = "host"
    var calls = 0

    override suspend fun createTransport(lifetime: LifetimeDefinition): TransportInfo? = make(++calls)
  }

  @Test
  fun `the connect attempt gives up after its tries`() = runBlocking {
    val host = Host(3) { null }
    val future = connect(lifetime, host, "session", registry)

    val failure = assertThrows<ExecutionException> { future.get(5, TimeUnit.SECONDS) }
    assertTrue(failure.cause is CreatorException)
    assertEquals(3, host.calls)
  }

  @Test
  fun `a transport the peer refuses fails its attempt and the next one connects`() = runBlocking {
    val host = Host(3) { call ->
      val (ours, peer) = loopbackTransports(lifetime, "t$call")
      peer.send(ConnectedFrame(isAlive = call > 1))
      ours
    }
    val transport = connect(lifetime, host, "session", registry).get(5, TimeUnit.SECONDS)

    assertEquals(2, transport.attempt)
    assertEquals(2, host.calls)
    assertNotNull(transport.endpoint.current)
  }

  @Test
  fun `the registry takes the first creator whose transport the peer takes up`() = runBlocking {
    val (good, peer) = loopbackTransports(lifetime, "good")
    peer.send(ConnectedFrame(isAlive = true))
    var brokenLifetime: Lifetime? = null
    registry.register(creator("broken") { brokenLifetime = it; throw CreatorException("no route") })
    registry.register(creator("good") { good })

    assertSame(good, registry.createTransport(lifetime))
    assertNotNull(good.endpoint.current)
    withTimeout(5_000) { while (brokenLifetime?.isTerminated != true) delay(10) }
  }

  @Test
  fun `the registry fails when every creator fails or there is none`() = runBlocking {
    assertThrows<CreatorException> { runBlocking { registry.createTransport(lifetime) } }
    registry.registerAll(listOf(creator("a") { throw CreatorException("a") }, creator("b") { throw CreatorException("b") }))
    assertThrows<CreatorException> { runBlocking { registry.createTransport(lifetime) } }
    Unit
  }

  private fun creator(name: String, make: (Lifetime) -> TransportInfo) = object : TransportCreator {
    override val name = name
    override val transportType = TransportType.TurnRelayQuic
    override suspend fun create(lifetime: Lifetime): TransportInfo = make(lifetime)
  }
}
