package com.jetbrains.thinclient.gatewayLink

import com.jetbrains.thinclient.connection.services.AppServices
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LaunchConnectionTrackerTest {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val host = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
  private val handler = GatewayLinkHandler("guest")
  private val lastConnection = Ref.ObjectRef<GatewayLinkHandler.ConnectionProcess?>()
  private val tracker = LaunchConnectionTracker(lastConnection, handler, scope)

  @AfterEach
  fun stop() {
    scope.cancel()
    host.close()
  }

  private fun acceptHellos() = thread(isDaemon = true) {
    while (true) {
      val socket = runCatching { host.accept() }.getOrNull() ?: break
      DataInputStream(socket.getInputStream()).apply { repeat(3) { readUTF() } }
      DataOutputStream(socket.getOutputStream()).apply { writeBoolean(true); writeInt(0) }
    }
  }

  private val refusedUrl = "tcp://127.0.0.1:${ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }}"

  @Test
  fun `a link to an unreachable host is kept and the next link given connects`() = runBlocking {
    acceptHellos()
    tracker.emit(GatewayLinkHandler.NewConnection(refusedUrl))
    assertFalse(handler.isClosed)
    assertEquals(refusedUrl, lastConnection.element?.urlFlow?.value?.url)

    tracker.emit(GatewayLinkHandler.NewConnection("tcp://127.0.0.1:${host.localPort}"))

    withTimeout(10.seconds) { while (!handler.isClosed) delay(20) }
    assertEquals("guest", AppServices.getInstance().getSession().await().clientId().value)
  }

  @Test
  fun `disconnect drops the connection being tried`() = runBlocking {
    tracker.emit(GatewayLinkHandler.NewConnection(refusedUrl))
    val process = lastConnection.element!!

    tracker.emit(GatewayLinkHandler.Disconnect)

    assertTrue(process.job.isCancelled)
    assertNull(lastConnection.element)
  }
}
