// Stand-in for the protocol framework's background scheduler (rd.framework): one thread, stopped with the lifetime.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

fun Lifetime.createBackgroundScheduler(name: String): IScheduler {
  var worker: Thread? = null
  val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true; worker = this } }
  onTermination { executor.shutdownNow() }
  return object : IScheduler {
    override val isActive: Boolean get() = Thread.currentThread() == worker

    override fun queue(action: () -> Unit) = executor.execute(action)
  }
}
