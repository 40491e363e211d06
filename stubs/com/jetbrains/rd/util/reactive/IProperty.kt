// Stand-in for the protocol framework's mutable property (rd).
package com.jetbrains.rd.util.reactive

interface IProperty<T> : IPropertyView<T> {
  override var value: T

  fun set(v: T)
}
