// Stand-in for the IDE platform's modality state of Swing event-thread work, and its coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  private class Element(val state: ModalityState) : AbstractCoroutineContextElement(Key)

  private object Key : CoroutineContext.Key<Element>

  fun asContextElement(): CoroutineContext = Element(this)

  companion object {
    private val ANY = ModalityState("ANY")

    @JvmStatic
    fun any(): ModalityState = ANY
  }
}

/** The platform's top-level form of [ModalityState.asContextElement], as the callers import it. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun ModalityState.asContextElement(): CoroutineContext = this.asContextElement()
