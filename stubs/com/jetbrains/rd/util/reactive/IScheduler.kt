// Stand-in for the protocol framework's scheduler (rd): runs queued actions on its own thread.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}
