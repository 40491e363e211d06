// Stand-in for the protocol framework's observable list (rd): handlers advised for a lifetime get each addition and removal.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class ViewableList<T> : AbstractMutableList<T>() {
  sealed class Event<T>(val index: Int, val value: T) {
    class Add<T>(index: Int, value: T) : Event<T>(index, value)
    class Remove<T>(index: Int, value: T) : Event<T>(index, value)
  }

  private val items = ArrayList<T>()
  private val changes = Signal<Event<T>>()

  override val size: Int get() = items.size

  override fun get(index: Int): T = items[index]

  override fun add(index: Int, element: T) {
    items.add(index, element)
    changes.fire(Event.Add(index, element))
  }

  override fun removeAt(index: Int): T = items.removeAt(index).also { changes.fire(Event.Remove(index, it)) }

  override fun set(index: Int, element: T): T = removeAt(index).also { add(index, element) }

  /** The handler gets the present items as additions, then every change while the lifetime lives. */
  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) {
    changes.advise(lifetime, handler)
    items.toList().forEachIndexed { index, item -> handler(Event.Add(index, item)) }
  }
}
