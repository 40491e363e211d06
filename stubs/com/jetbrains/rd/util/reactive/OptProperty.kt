// Stand-in for the protocol framework's property that may hold no value yet (rd).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  private val change = Signal<T>()

  @Volatile
  override var valueOrNull: T? = initial
    private set

  override fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}
