// Stand-in for the IDE platform's rd helpers (openapi.rd.util): answers a call with a suspending handler, run for the
// client that set it.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val context = ClientId.currentOrNull?.asContextElement() ?: EmptyCoroutineContext
  set { lifetime, request ->
    RdTask<TRes>().also { task ->
      lifetime.coroutineScope.launch(context) {
        runCatching { handler(lifetime, request) }
          .onSuccess { task.set(it) }
          .onFailure { task.future.completeExceptionally(it) }
      }
    }
  }
}
