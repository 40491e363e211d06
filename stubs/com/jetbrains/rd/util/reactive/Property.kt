// Stand-in for the protocol framework's property (rd): setting a different value fires the change.
package com.jetbrains.rd.util.reactive

open class Property<T>(initial: T) : IProperty<T> {
  private val changeSignal = Signal<T>()

  @Volatile
  override var value: T = initial
    set(v) {
      if (field == v) return
      field = v
      changeSignal.fire(v)
    }

  override val change: ISource<T> get() = changeSignal

  override fun set(v: T) {
    value = v
  }
}
