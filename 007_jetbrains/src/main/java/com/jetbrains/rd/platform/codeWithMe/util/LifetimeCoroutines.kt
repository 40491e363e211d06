package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Runs [block] in a coroutine named [name] until this lifetime ends. On termination [softCancel] gets the job
 * first (to close what the block waits on, so that it can finish by itself), the termination then waits up to
 * [timeout] for the job and cancels it if it is still running.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(name: String,
                                                          timeout: Duration,
                                                          softCancel: (Job) -> Unit,
                                                          context: CoroutineContext,
                                                          block: suspend CoroutineScope.() -> Unit): Job {
  @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
  val job = GlobalScope.launch(context + CoroutineName(name), block = block)
  onTermination {
    softCancel(job)
    runBlocking { withTimeoutOrNull(timeout) { job.join() } }
    job.cancel()
  }
  return job
}
