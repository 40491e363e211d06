// Stand-in for the protocol framework's task (rd.framework.impl): the pending or finished answer of a call.
package com.jetbrains.rd.framework.impl

import java.util.concurrent.CompletableFuture

class RdTask<T>(val result: CompletableFuture<T> = CompletableFuture()) {
  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask(CompletableFuture.completedFuture(value))
  }
}
