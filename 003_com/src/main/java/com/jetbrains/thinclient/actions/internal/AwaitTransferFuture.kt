/*
 * Suspends the caller until the wrapped transfer future completes, without blocking a thread.
 */
package com.jetbrains.thinclient.actions.internal

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

class AwaitTransferFuture(
  private val future: CompletableFuture<Unit>
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // A failed future makes this call throw.
    future.await()
  }
}
