// Stand-in for the IDE's client side (rdclient.actions.cwm): expands host action groups for a session and waits for
// pending update requests; here groups expand as the client has them, and the calls are recorded.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.client.ClientAppSession
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FrontendAsyncActionHost {
  val expanded = CopyOnWriteArrayList<String>()
  val awaited = CopyOnWriteArrayList<String>()

  suspend fun expandActionGroupAsync(presentationFactory: PresentationFactory, context: DataContext, place: String, actionId: String,
                                     uiKind: ActionUiKind, original: suspend () -> List<AnAction>): List<AnAction> {
    expanded += actionId
    return original()
  }

  suspend fun awaitPendingRequests(actionId: String, place: String) {
    awaited += actionId
  }

  companion object {
    private val hosts = Collections.synchronizedMap(WeakHashMap<ClientAppSession, FrontendAsyncActionHost>())

    fun getInstance(session: ClientAppSession): FrontendAsyncActionHost = hosts.getOrPut(session) { FrontendAsyncActionHost() }
  }
}
