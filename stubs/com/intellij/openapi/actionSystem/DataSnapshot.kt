// Stand-in for the IDE platform's data snapshot: the data of the context an action runs in.
package com.intellij.openapi.actionSystem

class DataSnapshot(private val data: Map<String, Any>) {
  @Suppress("UNCHECKED_CAST")
  operator fun <T : Any> get(key: DataKey<T>): T? = data[key.name] as T?
}
