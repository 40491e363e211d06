package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [root] and every node under it, depth first, each before its children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    children(root).forEach { yieldAll(descendantsDfs(it, children)) }
  }
}
