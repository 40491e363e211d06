// Stand-in for the protocol framework's remote call (rd): the answering side sets a handler, run on the handler's
// scheduler where one is given; the asking side starts calls, or waits for the answer with sync.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null
  @Volatile
  private var scheduler: IScheduler? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  /** Answers each call with [handler]'s result. */
  fun set(handler: (TReq) -> TRes) {
    this.handler = { _, request -> RdTask.fromResult(handler(request)) }
  }

  fun set(cancellationScheduler: IScheduler?, handlerScheduler: IScheduler?, handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.scheduler = handlerScheduler
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("No handler for the call")).invoke(lifetime, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).future.await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  fun start(request: TReq): CompletableFuture<TRes> {
    val call = handler ?: error("no handler is set")
    val answer = CompletableFuture<TRes>()
    val run: () -> Unit = {
      val lifetime = LifetimeDefinition()
      try {
        call(lifetime, request).result.whenComplete { value, error ->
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
}
