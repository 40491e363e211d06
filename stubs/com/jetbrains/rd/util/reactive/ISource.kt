// Stand-in for the protocol framework's source (rd): something that hands values to advised handlers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)

  /** Advises [handler] to run on [scheduler] for each value. */
  fun adviseOn(lifetime: Lifetime, scheduler: IScheduler, handler: (T) -> Unit) {
    advise(lifetime) { value -> scheduler.queue { handler(value) } }
  }
}
