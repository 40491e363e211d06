// Stand-in for the protocol framework's mutable viewable map (rd).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IMutableViewableMap<K : Any, V : Any> {
  /** Runs [handler] for each entry, present and later put, with a lifetime that ends when the entry goes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit)

  operator fun get(key: K): V?

  operator fun set(key: K, value: V)

  fun remove(key: K): V?

  /** Runs [handler] for each entry, present and later put (Add), and again when it goes (Remove). */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = view(lifetime) { entryLifetime, key, value ->
    handler(AddRemove.Add, key, value)
    entryLifetime.onTermination { handler(AddRemove.Remove, key, value) }
  }
}
