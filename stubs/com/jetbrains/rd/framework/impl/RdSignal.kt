// Stand-in for the protocol framework's wire-bound signal (rd): a fired value reaches the handlers on the protocol's
// scheduler (or the one set on it), as it would after crossing the wire; unbound, it reaches them at once.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

class RdSignal<T>(private val owner: IRdDynamic) : ISignal<T> {
  private val local = Signal<T>()

  /** Where handlers run when set; else the protocol's scheduler. */
  @Volatile
  var scheduler: IScheduler? = null

  override fun fire(value: T) {
    val scheduler = scheduler ?: owner.protocol?.scheduler
    if (scheduler == null) local.fire(value) else scheduler.queue { local.fire(value) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) = local.advise(lifetime, handler)
}
