// Stand-in for the IDE platform's client id: the id of the client work is done for, and its coroutine context element.
package com.intellij.codeWithMe

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  internal class Element(val clientId: ClientId) : AbstractCoroutineContextElement(Key)

  internal object Key : CoroutineContext.Key<Element>

  companion object {
    val localId: ClientId = ClientId("Host")

    /** The client the current work is for; none outside a client's request. */
    val currentOrNull: ClientId? get() = null
  }
}

fun ClientId.asContextElement(): CoroutineContext = ClientId.Element(this)
