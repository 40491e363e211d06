package com.jetbrains.codeWithMe.model

import java.lang.reflect.Method

/**
 * The hidden member lookup: code names a method by a numeric id that a table resolves. The table is not in the
 * project, so nothing resolves: a lookup throws, naming the id.
 */
object ReflectionBridge {
  /** The arguments of a looked-up call, as an array. */
  fun packArguments(vararg arguments: Any?): Array<Any?> = arrayOf(*arguments)

  /** The arguments of a looked-up call that takes none. */
  fun callArguments(): Array<Any?> = emptyArray()

  fun resolveMethod(id: Long, key: Long): Method =
    throw UnsupportedOperationException("hidden member lookup $id: its table is not in the project")

  fun method(id: Long, key: Long): Method = resolveMethod(id, key)
}
