// Stand-in for the IDE's client side (rdclient.requests): the id of the last request a session queued (-1: none).
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import java.util.Collections
import java.util.WeakHashMap

class FrontendAsyncRequestExecutor {
  @Volatile
  var lastQueuedRequest: Long = -1L

  companion object {
    private val executors = Collections.synchronizedMap(WeakHashMap<ClientAppSession, FrontendAsyncRequestExecutor>())

    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = executors.getOrPut(session) { FrontendAsyncRequestExecutor() }
  }
}
