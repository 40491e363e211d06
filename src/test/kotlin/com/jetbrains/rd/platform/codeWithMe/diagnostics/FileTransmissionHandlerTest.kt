package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class FileTransmissionHandlerTest {
  private val lifetime = LifetimeDefinition()
  private val model = FileTransmissionModel(object : IProtocol() {
    override val scheduler: IScheduler = SingleThreadScheduler(lifetime, "protocol")
  })

  // the receiving side views the sessions first, as the other side's chunks only come once it asked
  private val receiver = FileTransmissionHandler(lifetime, model)
  private val sender = FileTransmissionHandler(lifetime, model)

  @AfterEach
  fun tearDown() = lifetime.terminate()

  @Test
  fun `a file sent in several chunks arrives whole`(@TempDir dir: File) {
    model.chunkSizeKB.set(64)
    val bytes = Random(7).nextBytes(300 * 1024 + 17)
    val file = File(dir, "report.zip").apply { writeBytes(bytes) }
    val request = FileTransmissionRequest("report.zip", "1")

    val sent = sender.sendFileAsync(file, request)
    val received = receiver.receiveFileAsync(request).get(10, TimeUnit.SECONDS)

    sent.get(10, TimeUnit.SECONDS)
    assertArrayEquals(bytes, received.readBytes())
    assertTrue(received.name.startsWith("report"))
  }

  @Test
  fun `a file the sender cannot read fails both sides`(@TempDir dir: File) {
    val request = FileTransmissionRequest("gone.txt", "2")
    val sent = sender.sendFileAsync(File(dir, "gone.txt"), request)
    val received = receiver.receiveFileAsync(request)

    assertTrue(assertThrows<ExecutionException> { received.get(10, TimeUnit.SECONDS) }.cause is IllegalStateException)
    assertTrue(assertThrows<ExecutionException> { sent.get(10, TimeUnit.SECONDS) }.cause is FileNotFoundException)
  }

  @Test
  fun `fetching a remote file asks the other side and receives its answer`(@TempDir dir: File) {
    val file = File(dir, "idea.log").apply { writeText("log lines") }
    model.fetchFile.set { _: Lifetime, path: String ->
      val request = FileTransmissionRequest(path.substringAfterLast('/'), "3")
      sender.sendFileAsync(file, request)
      com.jetbrains.rd.framework.impl.RdTask.fromResult(request)
    }
    val fetched = kotlinx.coroutines.runBlocking { receiver.fetchFile("/logs/idea.log") }
    assertArrayEquals(file.readBytes(), fetched!!.readBytes())

    model.fetchFile.set { _: Lifetime, _: String -> com.jetbrains.rd.framework.impl.RdTask.fromResult(null) }
    assertTrue(kotlinx.coroutines.runBlocking { receiver.fetchFile("/missing") } == null)
  }

  @Test
  fun `a receive whose session ends before the last chunk fails instead of waiting`() {
    val scheduler = SingleThreadScheduler(lifetime, "lone")
    val lone = FileTransmissionModel(object : IProtocol() { override val scheduler: IScheduler = scheduler })
    lone.experimentalMode.set(true)
    val request = FileTransmissionRequest("late.zip", "4")

    val received = FileTransmissionHandler(lifetime, lone).receiveFileAsync(request)
    scheduler.queue { lone.sessions.remove(request) }

    assertThrows<CancellationException> { received.get(10, TimeUnit.SECONDS) }
  }
}
