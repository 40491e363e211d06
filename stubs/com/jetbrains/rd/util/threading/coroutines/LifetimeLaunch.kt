// Stand-in for the protocol framework's coroutine helpers (rd): a coroutine that is cancelled when the lifetime ends.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun Lifetime.launch(context: CoroutineContext = EmptyCoroutineContext, action: suspend CoroutineScope.() -> Unit): Job {
  val job = GlobalScope.launch(context, block = action)
  if (!onTerminationIfAlive { job.cancel() }) job.cancel()
  return job
}
