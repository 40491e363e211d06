package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /**
   * Waits for [thread] to finish on its own, then interrupts it and waits again.
   */
  fun gracefullyJoinThread(thread: Thread, timeoutMs: Long = 500) {
    if (thread == Thread.currentThread()) return
    thread.join(timeoutMs)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(timeoutMs)
    }
  }
}
