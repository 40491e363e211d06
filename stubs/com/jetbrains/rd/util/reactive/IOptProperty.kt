// Stand-in for the protocol framework's settable property that may hold no value yet (rd).
package com.jetbrains.rd.util.reactive

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(newValue: T)
}
