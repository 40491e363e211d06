package com.intellij.cwm.plugin.connection

import com.intellij.cwm.plugin.session.CodeWithMeSessionListener
import com.intellij.ide.plugins.ExampleHost
import com.jetbrains.rd.platform.codeWithMe.model.SessionEndReason
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CodeWithMeConnectionServiceTest {
  private val host = ExampleHost().start()
  private val service = host.project.getService(CodeWithMeConnectionService::class.java)

  /** Sends [token] to the session's port and reads whether the host let it in. */
  private fun join(port: Int, token: String): Boolean = Socket("127.0.0.1", port).use { socket ->
    DataOutputStream(socket.getOutputStream()).writeUTF(token)
    DataInputStream(socket.getInputStream()).readBoolean()
  }

  @Test
  fun `a local debug session lets in a guest with its token until it ends, and tells its listeners why it ended`() {
    val ended = LinkedBlockingQueue<Pair<String, SessionHandle>>()
    host.project.messageBus.connect().subscribe(CodeWithMeSessionListener.TOPIC, object : CodeWithMeSessionListener {
      override fun sessionEnded(reason: String, session: SessionHandle) { ended += reason to session }
    })

    val uri = service.startLocalDebugSession("127.0.0.1", 0).toCompletableFuture().get(10, TimeUnit.SECONDS)
    assertEquals(uri, service.startLocalDebugSession("127.0.0.1", 0).toCompletableFuture().get(), "one session at a time")
    assertEquals(uri.fragment, service.getSessionToken())
    assertTrue(join(uri.port, uri.fragment))
    assertFalse(join(uri.port, "another session"))

    val session = service.getSession()
    service.endSession(SessionEndReason("host left"))
    assertEquals("host left" to session, ended.poll(5, TimeUnit.SECONDS))
    assertNull(service.sessionUri)
    assertThrows(ConnectException::class.java) { join(uri.port, uri.fragment) }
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
