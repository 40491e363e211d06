// Stand-in for the protocol framework's reactive helpers (rd): fire a unit signal, take only the first value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun Signal<Unit>.fire() = fire(Unit)

fun <T : Any> IOptPropertyView<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (once.isTerminated) return@advise
    once.terminate()
    handler(value)
  }
}
