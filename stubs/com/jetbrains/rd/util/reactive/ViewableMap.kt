// Stand-in for the protocol framework's viewable map (rd): each entry's views live until it is removed or replaced.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CopyOnWriteArrayList

class ViewableMap<K : Any, V : Any> : IMutableViewableMap<K, V> {
  private val map = LinkedHashMap<K, V>()
  private val entryLifetimes = HashMap<K, MutableList<LifetimeDefinition>>()
  private val views = CopyOnWriteArrayList<Pair<Lifetime, (Lifetime, K, V) -> Unit>>()

  override fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    if (lifetime.isNotAlive) return
    val entry = lifetime to handler
    views.add(entry)
    lifetime.onTermination { views.remove(entry) }
    synchronized(map) { map.toList() }.forEach { (k, v) -> open(lifetime, handler, k, v) }
  }

  private fun open(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit, key: K, value: V) {
    val nested = lifetime.createNested()
    synchronized(map) { entryLifetimes.getOrPut(key) { ArrayList() }.add(nested) }
    handler(nested, key, value)
  }

  /** A copy of the present keys. */
  val keys: Set<K> get() = synchronized(map) { map.keys.toSet() }

  override fun get(key: K): V? = synchronized(map) { map[key] }

  override fun set(key: K, value: V) {
    if (synchronized(map) { map[key] } === value) return
    closeEntry(key)
    synchronized(map) { map[key] = value }
    views.forEach { (lifetime, handler) -> if (!lifetime.isNotAlive) open(lifetime, handler, key, value) }
  }

  override fun remove(key: K): V? {
    val old = synchronized(map) { map.remove(key) } ?: return null
    closeEntry(key)
    return old
  }

  private fun closeEntry(key: K) {
    synchronized(map) { entryLifetimes.remove(key) }?.asReversed()?.forEach { it.terminate() }
  }
}
