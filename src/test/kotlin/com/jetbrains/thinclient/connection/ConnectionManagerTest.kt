/*
 * Runs ConnectionManager against a real socket on the loopback interface to check the client's
 * handshake and its failure path. ConnectionHost gets a supervisor scope whose exception handler
 * completes the failure future, so an error from the connection coroutine reaches the test. The
 * settings carry a tcp URL with the chosen port and a token fragment. The session's state flow
 * shows how far the connection got.
 */
package com.jetbrains.thinclient.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.I.X
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ConnectionManagerTest {
  private val lifetime = LifetimeDefinition()
  /**
   * Completed by the scope's exception handler with the first error a connection coroutine throws.
   */
  private val failure = CompletableFuture<Throwable>()
  private val session = ThinClientSession("host", ClientId("guest-1"))
  private val host = ConnectionHost(lifetime, CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failure.complete(e) }),
                                    session, SessionInfo("tag", "client"))

  @AfterEach
  fun stop() = lifetime.terminate()

  private fun connect(port: Int) = ConnectionManager.run(host, MutableStateFlow(ConnectionSettings("tcp://127.0.0.1:$port#token")))

  @Test
  fun `client says hello to a host socket on loopback and reaches its connected state`() {
    // Port 0 lets the system pick a free port.
    val server = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
    // Closing the server on termination also makes the accept loop's next accept fail, which ends
    // the thread.
    lifetime.onTermination { server.close() }
    val hellos = CopyOnWriteArrayList<String>()
    thread(isDaemon = true) {
      while (!server.isClosed) {
        // accept throws once the socket is closed; runCatching turns that into null, which breaks
        // the loop.
        val socket = runCatching { server.accept() }.getOrNull() ?: break
        hellos += socket.getInputStream().bufferedReader().readLine()
        // The fake host answers each first line with ACCEPT followed by a newline.
        socket.getOutputStream().write("ACCEPT\n".toByteArray())
      }
    }

    connect(server.localPort)

    // Waits up to ten seconds for the state to reach X.b; the assertion after it relies on the
    // hello having been read.
    runBlocking { withTimeout(10.seconds) { session.state().nextValue { it == X.b } } }
    assertTrue(hellos.first().startsWith("HELLO guest-1 "), hellos.toString())
  }

  @Test
  fun `a refused connection ends with the host-lost code`() {
    // Binding and closing at once yields a port that nothing listens on, so the connection is
    // refused.
    val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

    connect(port)

    val error = failure.get(10, TimeUnit.SECONDS)
    assertEquals(ConnectionCode.HOST_LOST, (error as ConnectionFailedException).code)
    // After the failure, the state settles at X.d.
    assertEquals(X.d, session.state().value)
  }
}
