// Stand-in for the protocol framework's lifetime-bound coroutines (rd): the job is cancelled when the lifetime ends.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchInScope

fun Lifetime.launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job {
  val job = CoroutineScope(SupervisorJob() + context).launchInScope(block = block)
  onTermination { job.cancel() }
  return job
}
