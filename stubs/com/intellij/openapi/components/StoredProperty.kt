// Stand-in for the IDE platform's stored property of a persisted state: a named value that knows its default.
package com.intellij.openapi.components

import kotlin.reflect.KProperty

class StoredProperty<T : Any>(private val defaultValue: T) {
  var name: String = ""
    private set
  var value: T = defaultValue

  fun isEqualToDefault(): Boolean = value == defaultValue

  fun resetToDefault() {
    value = defaultValue
  }

  operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): StoredProperty<T> = apply { name = property.name }

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

  operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
  }
}
