// Stand-in for the protocol framework's call result (rd): a pending or finished answer.
package com.jetbrains.rd.framework.impl

import java.util.concurrent.CompletableFuture

class RdTask<T>(val future: CompletableFuture<T> = CompletableFuture()) {
  val result: CompletableFuture<T> get() = future

  fun set(value: T) {
    future.complete(value)
  }

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask(CompletableFuture.completedFuture(value))
  }
}
