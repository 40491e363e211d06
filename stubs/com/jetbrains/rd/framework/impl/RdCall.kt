// Stand-in for the protocol framework's remote call (rd): the answering side sets a handler, the asking side starts calls.
// A handler set with a scheduler runs there; sync waits for the answer.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
  @Volatile
  private var scheduler: IScheduler? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.scheduler = handlerScheduler
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("No handler for the call")).invoke(lifetime, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).future.await()

  /** Runs the handler on its scheduler for a lifetime of its own. */
  fun start(request: TReq): CompletableFuture<TRes> {
    val answer = CompletableFuture<TRes>()
    val run: () -> Unit = {
      val lifetime = LifetimeDefinition()
      try {
        start(lifetime, request).future.whenComplete { value, error ->
          if (error != null) answer.completeExceptionally(error) else answer.complete(value)
          lifetime.terminate()
          Unit
        }
      }
      catch (e: Throwable) {
        answer.completeExceptionally(e)
      }
    }
    scheduler?.queue(run) ?: run()
    return answer
  }

  fun sync(request: TReq): TRes = start(request).get()

  suspend fun startSuspending(request: TReq): TRes = start(request).await()
}
