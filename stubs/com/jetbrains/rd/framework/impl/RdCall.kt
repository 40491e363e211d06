// Stand-in for the protocol framework's remote call (rd): the answering side sets a handler, the asking side starts calls.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.future.await

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: throw IllegalStateException("No handler for the call")).invoke(lifetime, request)

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).future.await()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)
}
