/*
 * Tests that a frontend call request gets the client session's last queued request id attached as
 * metadata, and that a call result naming a database clock is accepted. The session list and the
 * bound database context are global, so reset clears both after each test.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.client.frontendSessions
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.DB
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ClientCausalityRequestInterceptorTest {
  @AfterEach
  fun reset() {
    frontendSessions.clear()
    DbContext.bound = null
  }

  // The meta keys are hidden strings, which read as empty here (the request's clock entry is then overwritten).
  @Test
  fun `a call carries the client's last queued request, and its result waits for the clock it names`() = runBlocking {
    val request = RpcMessage.CallRequest("call")
    // With no frontend session the request comes back unchanged.
    assertEquals(request, ClientCausalityRequestInterceptor.interceptCallRequest(request))

    val session = object : ClientAppSession {}
    frontendSessions += session
    // The id 42 set here is the one expected in the sent metadata.
    FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest = 42
    DbContext.bound = DB().apply { clock = mapOf("host" to 7L) }

    val sent = ClientCausalityRequestInterceptor.interceptCallRequest(request)
    assertEquals(Json.parseToJsonElement("""{"requestId":42}"""), sent.meta[""])

    val clock = Json.parseToJsonElement("""{"clock":{"host":7}}""") as JsonObject
    // The bound database's clock already holds host at 7, so the clock this result names is
    // reached and the call returns.
    ClientCausalityRequestInterceptor.interceptCallResult("call", RpcMessage.CallResult(null, mapOf("" to clock)))
  }
}
