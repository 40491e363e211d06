// Stand-in for the protocol framework's call helper (rd): starts a call and hands a successful answer to the handler.
package com.jetbrains.rd.framework.impl

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  start(request).thenAccept { onSuccess(it) }
}
