// Stand-in for the protocol framework's settable property view (rd).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IProperty<T> {
  var value: T

  fun set(newValue: T)

  /** The handler gets the current value, then every change while the lifetime lives. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}
