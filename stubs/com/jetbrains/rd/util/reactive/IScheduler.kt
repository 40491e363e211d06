// Stand-in for the protocol framework's scheduler (rd): runs actions, in order, on its own thread or queue.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  /** True on the scheduler's own thread. */
  val isActive: Boolean

  fun queue(action: () -> Unit)

  fun invokeOrQueue(action: () -> Unit) {
    if (isActive) action() else queue(action)
  }
}
