// Stand-in for the protocol framework's view of a property that may hold no value yet (rd).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IOptPropertyView<T : Any> {
  val valueOrNull: T?

  /** The handler gets the value once there is one, then every change while the lifetime lives. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}
