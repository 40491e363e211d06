// Stand-in for the IDE platform's protocol dispatcher accessor: the scheduler's own dispatcher when it is one, else one whose background work runs on the shared executor.
package com.jetbrains.rd.platform.protocol

import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.asRdScheduler

val IScheduler.asRdDispatcher: RdDispatcher
  get() = RdDispatcher(this, AppExecutorUtil.getAppExecutorService().asRdScheduler(ExecutionOrder.OutOfOrder))
