package com.jetbrains.rd.platform.codeWithMe.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isNotAlive
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

class ClientWireRegistryTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun entry(id: String, sentBytes: Long = 0) =
    ConnectionState(ClientWireState(WireClient(ClientId(id), "client $id").also { it.sentBytes = sentBytes },
                                    ClientWire(lifetime.createNested())))

  private fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    assertTrue(condition())
  }

  @Test
  fun `a client is tracked while its wire lives and unregistering closes the wire`() {
    val registry = ClientWireRegistry(lifetime, debugEnabled = false)
    val first = entry("1")
    val second = entry("2")
    registry.register(ClientId("1"), first)
    registry.register(ClientId("2"), second)
    assertTrue(registry.contains(ClientId("1")))

    first.state.wire.lifetime.terminate()
    assertFalse(registry.contains(ClientId("1")))

    registry.unregister(ClientId("2"))
    assertEquals(0, registry.count())
    waitUntil { second.state.wire.lifetime.isNotAlive }
  }

  @Test
  fun `an id is registered once and a missing one is refused`() {
    val registry = ClientWireRegistry(lifetime, debugEnabled = false)
    registry.register(ClientId("1"), entry("1"))
    assertThrows<IllegalStateException> { registry.register(ClientId("1"), entry("1")) }
    assertThrows<IllegalStateException> { registry.unregister(ClientId("2")) }
  }

  @Test
  fun `closed clients sent more than the limit are dropped by the expiry loop`() {
    val registry = ClientWireRegistry(lifetime, retention = Duration.ofMillis(50), sizeLimit = 10)
    val big = entry("big", sentBytes = 100).also { it.timestamp = 1 }
    val small = entry("small", sentBytes = 5).also { it.timestamp = 1 }
    val open = entry("open", sentBytes = 100)
    listOf(big, small, open).forEach { registry.register(it.state.client.clientId, it) }

    waitUntil { big.state.wire.lifetime.isNotAlive }
    assertEquals(listOf("small", "open"), registry.getAllEntries().map { it.state.client.clientId.value }.sorted().reversed())
  }

  @Test
  fun `closing a client stops at the hidden clock lookup`() {
    val registry = ClientWireRegistry(lifetime, debugEnabled = false)
    registry.register(ClientId("1"), entry("1"))
    assertThrows<UnsupportedOperationException> { registry.closeClient(ClientId("1")) }
  }

  @Test
  fun `a check that keeps failing waits its period before the next try`() {
    val errors = AtomicInteger()
    val handler = object : Handler() {
      override fun publish(record: LogRecord) { if (record.level == Level.SEVERE) errors.incrementAndGet() }
      override fun flush() {}
      override fun close() {}
    }
    val logger = Logger.getLogger("#" + ClientWireRegistry::class.java.name)
    logger.addHandler(handler)
    try {
      val registry = ClientWireRegistry(lifetime, debugEnabled = false, enabledFlag = true, timeout = Duration.ofMinutes(1),
                                        retention = Duration.ofMillis(200))
      // a closed client's check stops at the hidden clock lookup on every pass
      registry.register(ClientId("1"), entry("1").also { it.timestamp = 1 })
      Thread.sleep(500)
      lifetime.terminate()
      assertTrue(errors.get() in 1..10, "${errors.get()} failed passes")
    }
    finally {
      logger.removeHandler(handler)
    }
  }
}
