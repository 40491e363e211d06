/*
 * Tests DownloadWithRetry against a local JDK HttpServer that fails a set number of tries before
 * serving a fixed block of random bytes. Retry settings are global and set on each call: the delay
 * is shrunk so retries run fast, and maxAttempts bounds the tries. Each download runs in a
 * launched coroutine. DownloadWithRetry calls back with a ConnectionHost on success; the callback
 * stores it and cancels the scope so runBlocking can return. Requests are counted across
 * downloads, so later assertions depend on the statuses being consumed in order.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.errors.DownloadFailedException
import com.jetbrains.thinclient.connection.errors.DownloadRetryException
import com.jetbrains.thinclient.connection.errors.PresentableException
import com.jetbrains.thinclient.connection.settings.RetrySettings
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class DownloadWithRetryTest {
  @TempDir
  lateinit var dir: Path

  private val lifetime = LifetimeDefinition()
  private val requests = AtomicInteger()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  /**
   * A seeded generator gives the same 200,000 bytes on every run.
   */
  private val client = Random(7).nextBytes(200_000)

  @AfterEach
  fun stop() {
    server.stop(0)
    lifetime.terminate()
  }

  /** The server answers the tries with [statuses] in turn, then with the client's bytes. */
  private fun serve(vararg statuses: Int): URI {
    RetrySettings.instance.retryDelay().set(10.milliseconds)
    server.createContext("/client.tar.gz") { exchange ->
      val status = statuses.getOrNull(requests.getAndIncrement()) ?: 200
      if (status == 200) {
        exchange.sendResponseHeaders(200, client.size.toLong())
        exchange.responseBody.use { it.write(client) }
      }
      else exchange.sendResponseHeaders(status, -1)
      exchange.close()
    }
    server.start()
    return URI("http://127.0.0.1:${server.address.port}/client.tar.gz")
  }

  private fun download(url: URI, attempts: Int = 3): ConnectionHost? {
    RetrySettings.instance.maxAttempts = attempts
    var host: ConnectionHost? = null
    runBlocking {
      launch {
        val scope = this
        DownloadWithRetry(ConnectionSettings(url.toString()), DownloadRequest(url, dir.resolve("client.tar.gz")), object : DownloadListener {}) {
          host = it
          // Cancelling the launched coroutine ends it once the host has been handed back.
          scope.cancel()
        }.invoke(this, lifetime)
      }.join()
    }
    return host
  }

  @Test
  fun `a download that fails once is retried and completes with the client's bytes`() {
    val host = download(serve(503))

    // The 503 costs one retry, so there are two requests in all.
    assertEquals(2, requests.get())
    assertArrayEquals(client, Files.readAllBytes(dir.resolve("client.tar.gz")))
    // The host's session is named after the URL's host.
    assertEquals("127.0.0.1", host?.session?.name)
  }

  @Test
  fun `a missing file and a refused download are not retried, a failing server only until the tries run out`() {
    val url = serve(404, 403, 503, 503)
    // A 404 fails at once as DownloadFailedException, with no retry, using one request.
    assertThrows<DownloadFailedException> { download(url) }
    // A 403 raises a PresentableException, also without retry, bringing the count to two.
    assertThrows<PresentableException> { download(url) }
    assertEquals(2, requests.get())

    // With two attempts allowed, the two 503s use up the tries, so the exception reports 2 and
    // four requests have been made in total.
    val retries = assertThrows<DownloadRetryException> { download(url, attempts = 2) }
    assertEquals(2, retries.attempts)
    assertEquals(4, requests.get())
  }
}
