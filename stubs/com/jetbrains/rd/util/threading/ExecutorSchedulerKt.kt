// Stand-in for the protocol framework's executor-to-scheduler adapter (rd).
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.ExecutorService

fun ExecutorService.asRdScheduler(@Suppress("UNUSED_PARAMETER") order: ExecutionOrder): IScheduler {
  val executor = this
  return object : IScheduler {
    override val isActive: Boolean get() = false

    override fun queue(action: () -> Unit) {
      executor.execute(action)
    }
  }
}
