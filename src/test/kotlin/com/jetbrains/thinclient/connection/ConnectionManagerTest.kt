package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.X
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConnectionManagerTest {
  private val lifetime = LifetimeDefinition()
  private val failure = CompletableFuture<Throwable>()
  private val session = ThinClientSession("host", ClientId("guest-1"))
  private val host = ConnectionHost(lifetime, CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failure.complete(e) }),
                                    session, SessionInfo("tag", "client"))

  @AfterEach
  fun stop() = lifetime.terminate()

  private fun connect(port: Int) = ConnectionManager.run(host, MutableStateFlow(ConnectionSettings("tcp://127.0.0.1:$port#token")))

  @Test
  fun `a refused connection ends with the host-lost code`() {
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    connect(port)

    val error = failure.get(10, TimeUnit.SECONDS)
    assertEquals(ConnectionCode.HOST_LOST, (error as ConnectionFailedException).code)
    assertEquals(X.d, session.state().value)
  }
}
