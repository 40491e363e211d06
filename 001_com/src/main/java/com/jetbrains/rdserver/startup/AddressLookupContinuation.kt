/*
 * Holds the progress of a suspended ConnectionServer.lookupAddress call across resumptions. On
 * each resume, invokeSuspend stores the incoming result and re-enters lookupAddress with this
 * object, whose label and saved fields record where the call stopped.
 */
package com.jetbrains.rdserver.startup

import java.net.InetSocketAddress
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class AddressLookupContinuation(
  private val connectionServer: ConnectionServer,
  continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
  var savedArg: Any? = null
  var savedState: Any? = null
  var savedIndex: Int = 0
  var savedLimit: Int = 0
  var result: Result<Any?>? = null
  /**
   * Tells lookupAddress where to continue; invokeSuspend sets its sign bit on every resume.
   */
  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Marks the continuation as resumed before re-entering the suspend function.
    label = label or Integer.MIN_VALUE
    return ConnectionServer.lookupAddress(connectionServer, null as InetSocketAddress?, this)
  }
}
