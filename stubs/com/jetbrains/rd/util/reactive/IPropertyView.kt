// Stand-in for the protocol framework's read-only property (rd): a value whose changes are signalled.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>

  /** Hands the current value to [handler] at once, then every change. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    handler(value)
    change.advise(lifetime, handler)
  }
}
