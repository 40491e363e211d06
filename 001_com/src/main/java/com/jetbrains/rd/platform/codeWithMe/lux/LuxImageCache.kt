package com.jetbrains.rd.platform.codeWithMe.lux

import java.util.concurrent.CopyOnWriteArrayList

/** The images a host sent to clients, by id. */
class LuxImageCache {
  /** The host's side: tells its listeners which image ids left the cache. */
  class Backend {
    private val removalHandlers = CopyOnWriteArrayList<(List<Int>) -> Unit>()

    fun onItemsRemoved(handler: (List<Int>) -> Unit) {
      removalHandlers.add(handler)
    }

    fun removeItems(items: List<Int>) {
      removalHandlers.forEach { it(items) }
    }
  }
}
