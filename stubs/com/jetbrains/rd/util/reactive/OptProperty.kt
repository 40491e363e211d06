// Stand-in for the protocol framework's optional property (rd): unset until first set; a different value fires.
package com.jetbrains.rd.util.reactive

open class OptProperty<T : Any>() : IOptProperty<T> {
  constructor(initial: T) : this() {
    set(initial)
  }

  private val changeSignal = Signal<T>()

  @Volatile
  final override var valueOrNull: T? = null
    private set

  override val change: ISource<T> get() = changeSignal

  override fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    changeSignal.fire(newValue)
  }
}
