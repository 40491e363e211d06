// Stand-in for the protocol framework's coroutine helpers (rd): waits for a property value that meets a condition.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IProperty
import kotlinx.coroutines.CompletableDeferred

suspend fun <T> IProperty<T>.nextValue(condition: (T) -> Boolean): T {
  val lifetime = LifetimeDefinition()
  val result = CompletableDeferred<T>()
  advise(lifetime) { if (condition(it)) result.complete(it) }
  try {
    return result.await()
  }
  finally {
    lifetime.terminate()
  }
}
