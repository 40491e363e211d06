// Stand-in for the IDE platform's client id: the id of the client work is done for, and its coroutine context element.
package com.intellij.codeWithMe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  internal class Element(val clientId: ClientId) : AbstractCoroutineContextElement(Key)

  internal object Key : CoroutineContext.Key<Element>

  companion object {
    val localId: ClientId = ClientId("Host")

    private val current = ThreadLocal<ClientId?>()

    val currentOrNull: ClientId? get() = current.get()

    /** Runs [action] with [clientId] as the current client of this thread. */
    fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val previous = current.get()
      current.set(clientId)
      try {
        return action()
      }
      finally {
        current.set(previous)
      }
    }

    fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T = withClientId(clientId, action)
  }
}

fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)
