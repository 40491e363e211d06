// Stand-in for the IDE platform's modality state of Swing event-thread work, and its coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  /** The example host opens no modal dialogs: no state blocks another. */
  fun dominates(anotherState: ModalityState): Boolean = false

  internal class Element(val state: ModalityState) : AbstractCoroutineContextElement(Key)

  internal object Key : CoroutineContext.Key<Element>

  companion object {
    private val ANY = ModalityState("ANY")
    private val NON_MODAL = ModalityState("NON_MODAL")

    @JvmStatic
    fun any(): ModalityState = ANY

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    /** No modal dialog is open in the example host. */
    @JvmStatic
    fun current(): ModalityState = NON_MODAL
  }
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityState.Element(this)
