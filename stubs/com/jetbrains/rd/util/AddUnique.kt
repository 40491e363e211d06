// Stand-in for the protocol framework's collection helper (rd): an element kept in the collection while the lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already added" }
  add(value)
  lifetime.onTermination { remove(value) }
}
