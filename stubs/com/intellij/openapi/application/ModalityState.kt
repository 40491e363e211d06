// Stand-in for the IDE platform's modality state of Swing event-thread work, and its coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  internal class Element(val state: ModalityState) : AbstractCoroutineContextElement(Key)

  internal object Key : CoroutineContext.Key<Element>

  companion object {
    private val ANY = ModalityState("ANY")

    @JvmStatic
    fun any(): ModalityState = ANY
  }
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityState.Element(this)
