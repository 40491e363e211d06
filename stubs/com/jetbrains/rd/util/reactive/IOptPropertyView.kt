// Stand-in for the protocol framework's read-only optional property (rd): a value that may not be set yet.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
  val change: ISource<T>

  /** Hands the current value (if set) to [handler] at once, then every change. */
  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.isNotAlive) return
    valueOrNull?.let(handler)
    change.advise(lifetime, handler)
  }
}
