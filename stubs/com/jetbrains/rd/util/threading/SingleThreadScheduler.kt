// Stand-in for the protocol framework's single-thread scheduler (rd): one named thread runs queued actions in order until the lifetime ends.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

class SingleThreadScheduler(lifetime: Lifetime, name: String) : IScheduler {
  @Volatile
  private var thread: Thread? = null
  private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, name).apply { isDaemon = true; thread = this } }

  init {
    lifetime.onTermination { executor.shutdown() }
  }

  override val isActive: Boolean get() = Thread.currentThread() === thread

  override fun queue(action: () -> Unit) {
    executor.execute(action)
  }
}
