// Stand-in for the IDE platform's persisted-state base: the properties a state declares, each with its default.
package com.intellij.openapi.components

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties

  @Suppress("UNCHECKED_CAST")
  protected fun <T : Any> property(defaultValue: T): StoredProperty<T> =
    StoredProperty(defaultValue).also { properties.add(it as StoredProperty<Any>) }
}
