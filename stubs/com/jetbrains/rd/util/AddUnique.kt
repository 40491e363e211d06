// Stand-in for the protocol framework's collection helper (rd): an element kept in the collection while the lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already added" }
  add(value)
  lifetime.onTermination { remove(value) }
}

fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(key !in this) { "$key is already added" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}

fun <K : Any, V : Any> com.jetbrains.rd.util.reactive.IMutableViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(get(key) == null) { "$key is already added" }
  set(key, value)
  lifetime.onTermination { remove(key) }
}
