package com.intellij.cwm.plugin.connection

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.session.CodeWithMeSessionListener
import com.intellij.ide.plugins.ExampleHost
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.platform.codeWithMe.I.X
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionHandler
import com.jetbrains.rd.platform.codeWithMe.model.SessionEndReason
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.diagnostics.BackendDiagnosticsHost
import com.jetbrains.rdserver.diagnostics.transmissionHostService
import com.jetbrains.rdserver.jba.BackendJbaInfoModelHost
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import com.jetbrains.thinclient.connection.ConnectionHost
import com.jetbrains.thinclient.connection.ConnectionManager
import com.jetbrains.thinclient.connection.ConnectionSettings
import com.jetbrains.thinclient.connection.SessionInfo
import com.jetbrains.thinclient.connection.ThinClientSession
import com.jetbrains.thinclient.connection.errors.ConnectionFailedException
import java.io.IOException
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.fail
import org.junit.jupiter.api.Test

class CodeWithMeConnectionServiceTest {
  private val host = ExampleHost().start()
  private val service = host.project.getService(CodeWithMeConnectionService::class.java)

  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun stop() = lifetime.terminate()

  /** The thin client given [link] as [clientId], for [clientLifetime]: its session, and the error it ends with. */
  private fun connect(link: String, clientId: String, clientLifetime: LifetimeDefinition = lifetime.createNested()):
    Pair<ThinClientSession, CompletableFuture<Throwable>> {
    val failure = CompletableFuture<Throwable>()
    val guest = ThinClientSession("host", ClientId(clientId))
    val scope = CoroutineScope(SupervisorJob() + CoroutineExceptionHandler { _, e -> failure.complete(e) })
    ConnectionManager.run(ConnectionHost(clientLifetime, scope, guest, SessionInfo("tag", "client")), MutableStateFlow(ConnectionSettings(link)))
    return guest to failure
  }

  private fun ThinClientSession.awaitConnected() = runBlocking { withTimeout(10.seconds) { state().nextValue { it == X.b } } }

  private fun controller(): RemoteAppSessionImpl? = UnattendedHostManager.getInstance().controllerSession as RemoteAppSessionImpl?

  private fun awaitController(expected: (RemoteAppSessionImpl?) -> Boolean): RemoteAppSessionImpl? {
    repeat(500) { if (expected(controller())) return controller(); Thread.sleep(10) }
    return fail("controller session is ${controller()}")
  }

  @Test
  fun `a thin client with a local debug session's link becomes a client session on the host, another token is declined`() {
    val ended = LinkedBlockingQueue<Pair<String, SessionHandle>>()
    host.project.messageBus.connect().subscribe(CodeWithMeSessionListener.TOPIC, object : CodeWithMeSessionListener {
      override fun sessionEnded(reason: String, session: SessionHandle) { ended += reason to session }
    })

    val uri = service.startLocalDebugSession("127.0.0.1", 0).toCompletableFuture().get(10, TimeUnit.SECONDS)
    assertEquals(uri, service.startLocalDebugSession("127.0.0.1", 0).toCompletableFuture().get(), "one session at a time")
    assertEquals(uri.fragment, service.getSessionToken())

    val firstLifetime = lifetime.createNested()
    connect(uri.toString(), "guest-1", firstLifetime).first.awaitConnected()
    val first = awaitController { it != null }!!
    assertEquals("guest-1", first.clientId.value)
    assertInstanceOf(FileTransmissionHandler::class.java, transmissionHostService(first))
    assertNotNull(BackendDiagnosticsHost.getInstance(first))
    assertNotNull(BackendJbaInfoModelHost.getInstance(first))
    assertSame(first, LuxHostConnection.controllerInstance?.session)
    val defaultProject = host.application.getService(ProjectManager::class.java).defaultProject
    assertEquals(listOf(first), ClientSessionsManager.getProjectSessions(defaultProject, ClientKind.REMOTE).map { it.appSession })
    firstLifetime.terminate()
    awaitController { it == null }
    assertEquals(emptyList<Any>(), ClientSessionsManager.getProjectSessions(defaultProject, ClientKind.REMOTE), "the session ends with its connection")

    val (_, declined) = connect("tcp://127.0.0.1:${uri.port}#another", "guest-2")
    assertInstanceOf(ConnectionFailedException::class.java, declined.get(10, TimeUnit.SECONDS))
    val (guest, _) = connect(uri.toString(), "guest-3")
    guest.awaitConnected()
    assertEquals("guest-3", awaitController { it != null }!!.clientId.value)

    val session = service.getSession()
    service.endSession(SessionEndReason("host left"))
    assertEquals("host left" to session, ended.poll(5, TimeUnit.SECONDS))
    assertNull(service.sessionUri)
    assertEquals(-1, guest.transport!!.input.read(), "the guest's connection ends with the session")
    awaitController { it == null }
    assertThrows(ConnectException::class.java) { Socket("127.0.0.1", uri.port).close() }
  }

  @Test
  fun `a session through the lobby fails while no lobby server is reachable`() {
    val failure = assertThrows(ExecutionException::class.java) { service.startSession().toCompletableFuture().get(10, TimeUnit.SECONDS) }
    assertInstanceOf(IOException::class.java, failure.cause)
    assertNull(service.getSession())
  }

  @Test
  fun `a local debug session on a port in use fails and leaves no session`() {
    java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { held ->
      assertThrows(ExecutionException::class.java) {
        service.startLocalDebugSession("127.0.0.1", held.localPort).toCompletableFuture().get(10, TimeUnit.SECONDS)
      }
    }
    assertNull(service.getSession())
  }
}
