package com.jetbrains.rdserver.cef

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.cef.callback.CefCallback
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefPostData
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CefResourceProxyTest {
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
    createContext("/") { exchange ->
      val body = exchange.requestBody.readAllBytes().takeIf { it.isNotEmpty() }
                 ?: (exchange.requestMethod + " " + exchange.requestHeaders.getFirst("X-Test")).toByteArray()
      exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
      exchange.sendResponseHeaders(201, body.size.toLong())
      exchange.responseBody.use { it.write(body) }
    }
    createContext("/missing") { exchange ->
      exchange.sendResponseHeaders(404, 4)
      exchange.responseBody.use { it.write("gone".toByteArray()) }
    }
    start()
  }
  private val url = "http://127.0.0.1:${server.address.port}/page"

  @AfterEach
  fun stop() = server.stop(0)

  private object Continued : CefCallback {
    var count = 0
    override fun Continue() { count++ }
  }

  /** Runs a request through the handler as the browser does; the status, MIME type and body it served. */
  private fun serve(request: CefRequest): Triple<Int, String?, String> {
    val handler = BackendDefaultCefResourceHandler()
    assertTrue(handler.processRequest(request, Continued))
    val response = CefResponse()
    val length = IntRef()
    handler.getResponseHeaders(response, length, StringRef())
    val body = ByteArrayOutputStream()
    val buffer = ByteArray(3)
    val read = IntRef()
    while (handler.readResponse(buffer, buffer.size, read, Continued)) body.write(buffer, 0, read.get())
    return Triple(response.status, response.mimeType, body.toString(Charsets.UTF_8))
  }

  @Test
  fun `the browser's request is served through a URL connection with its method, headers and body`() {
    assertEquals(Triple(201, "text/plain", "GET yes"), serve(CefRequest(url, "GET", mapOf("X-Test" to "yes"), null)))

    val post = CefPostData().apply { addElement("hello ".toByteArray()); addElement("there".toByteArray()) }
    assertEquals(Triple(201, "text/plain", "hello there"), serve(CefRequest(url, "POST", emptyMap(), post)))
  }

  @Test
  fun `an error status reaches the browser with its error page`() {
    assertEquals(Triple(404, null, "gone"), serve(CefRequest("http://127.0.0.1:${server.address.port}/missing", "GET", emptyMap(), null)))
  }

  @Test
  fun `an unreachable server reads as status -1 and an empty body`() {
    val closedPort = ServerSocket(0).use { it.localPort }
    assertEquals(Triple(-1, null, ""), serve(CefRequest("http://127.0.0.1:$closedPort/", "GET", emptyMap(), null)))
  }
}
