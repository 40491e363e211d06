// Stand-in for the IDE platform's data sink: data an action will read, given now or computed when read.
package com.intellij.openapi.actionSystem

class DataSink {
  private val values = HashMap<String, () -> Any?>()

  operator fun <T : Any> set(key: DataKey<T>, data: T?) {
    values[key.name] = { data }
  }

  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
    values[key.name] = data
  }

  fun <T : Any> lazyNull(key: DataKey<T>) {
    values[key.name] = { null }
  }

  /** The data under [key], computed now if it was given lazily. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> read(key: DataKey<T>): T? = values[key.name]?.invoke() as T?
}
