package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** Every node under [root], depth first, each before its children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    children(root).forEach {
      yield(it)
      yieldAll(descendantsDfs(it, children))
    }
  }

  /** [node] and its parents up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
